/*
 * Holds the swiped row's position until the dialog is confirmed, then asks InfoComment to delete
 * that position.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * 确认后删除这条消息。
 */
class CommentDeleteConfirmListener implements DialogUtils.DialogCallback {
	final InfoComment activity;
	final int position;

	CommentDeleteConfirmListener(InfoComment activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.deleteComment(position);
	}
}
