/*
 * Click listener that finishes the UmengDialog activity, whichever view was clicked.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

/**
 * 推送对话框的按钮：关闭对话框。
 */
class UmengDialogClickListener implements View.OnClickListener {
	final UmengDialog activity;

	UmengDialogClickListener(UmengDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
