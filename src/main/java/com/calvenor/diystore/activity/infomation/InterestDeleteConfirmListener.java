/*
 * Holds the swiped row's position until the dialog is confirmed, then asks InfoInterest to delete
 * that position.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * 确认后删除这条消息。
 */
class InterestDeleteConfirmListener implements DialogUtils.DialogCallback {
	final InfoInterest activity;
	final int position;

	InterestDeleteConfirmListener(InfoInterest activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.deleteInterest(position);
	}
}
