/*
 * Handles confirmation of an exit from adding a commodity: confirming finishes every activity
 * tracked by ActivityManager, not just this one.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.DialogUtils;

class ExitDialogCallback implements DialogUtils.DialogCallback {

	final AddCommodityActivity activity;

	ExitDialogCallback(AddCommodityActivity addActivity) {
		activity = addActivity;
	}

	@Override
	public void onConfirm() {
		ActivityManager.getInstance().finishAll();
	}

}
