/*
 * On click it hands the detail screen's action to its own goActivity, with the screen as the
 * starting context.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

/**
 * 通知带有界面参数：打开通知指向的界面。
 */
class ActionClickListener implements View.OnClickListener {
	final InfoSystemDetail activity;

	ActionClickListener(InfoSystemDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.action.goActivity(activity.action, activity);
	}
}
