/*
 * Holds the swiped row's position until the dialog is confirmed, then asks InfoLike to delete that
 * position.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * 确认后删除这条消息。
 */
class LikeDeleteConfirmListener implements DialogUtils.DialogCallback {
	final InfoLike activity;
	final int position;

	LikeDeleteConfirmListener(InfoLike activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.deleteLike(position);
	}
}
