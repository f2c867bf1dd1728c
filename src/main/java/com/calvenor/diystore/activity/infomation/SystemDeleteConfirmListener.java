/*
 * Dialog callback that holds a row position. On confirm it passes that position to
 * InfoSystem.deleteMessage; this class handles no cancel.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * 确认后删除这条消息。
 */
class SystemDeleteConfirmListener implements DialogUtils.DialogCallback {
	final InfoSystem activity;
	final int position;

	SystemDeleteConfirmListener(InfoSystem activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.deleteMessage(position);
	}
}
