/*
 * Moves the picture viewer's viewFlow to the image at activity.currentPosition and only then makes
 * it visible, so the first frame seen is already the chosen picture.
 */
package com.calvenor.diystore.activity.club;

import android.view.View;

/**
 * 布局完成后翻到打开时指定的那张图，再显示出来。
 */
class ShowViewFlowRunnable implements Runnable {
	final ViewPictureActivty activity;

	ShowViewFlowRunnable(ViewPictureActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewFlow.setSelection(activity.currentPosition);
		activity.viewFlow.setVisibility(View.VISIBLE);
	}
}
