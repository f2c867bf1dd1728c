package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.common.utils.DialogUtils;

class ConfirmDialogCallback implements DialogUtils.DialogCallback {

	final MainDesignActivity activity;
	final boolean gotoHome;

	ConfirmDialogCallback(MainDesignActivity activity, boolean gotoHome) {
		this.activity = activity;
		this.gotoHome = gotoHome;
	}

	@Override
	public void onConfirm() {
		// Passes the gotoHome value captured when the dialog was built.
		activity.exitDesign(gotoHome);
	}
}
