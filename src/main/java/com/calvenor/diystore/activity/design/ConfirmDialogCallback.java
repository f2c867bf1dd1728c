package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.common.utils.DialogUtils;

class ConfirmDialogCallback implements DialogUtils.DialogCallback {

	final MainDesignActivity activity;
	final boolean flag;

	ConfirmDialogCallback(MainDesignActivity activity0, boolean flag0) {
		activity = activity0;
		flag = flag0;
	}

	@Override
	public void onConfirm() {
		// Passes the flag captured when the dialog was built.
		activity.exitDesign(flag);
	}
}
