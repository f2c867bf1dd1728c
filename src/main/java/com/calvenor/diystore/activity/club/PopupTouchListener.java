/*
 * Any touch on the attached view closes the source picker, and returning true consumes it so
 * nothing beneath reacts.
 */
package com.calvenor.diystore.activity.club;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到选择来源弹窗的空白处时关闭弹窗。
 */
class PopupTouchListener implements View.OnTouchListener {
	final ClubPostActivity activity;

	PopupTouchListener(ClubPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopupWindow();
		return true;
	}
}
