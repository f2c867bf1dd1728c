/*
 * Keeps currentPosition zero-based while the label counts from one; for example, index 2 of 5
 * pictures shows 3/5.
 */
package com.calvenor.diystore.activity.club;

import android.view.View;

import com.calvenor.diystore.common.widgets.ViewFlow;

/**
 * 翻到另一张图时记下位置并更新“n/m”。
 */
class PictureSwitchListener implements ViewFlow.ViewSwitchListener {
	final ViewPictureActivty activity;

	PictureSwitchListener(ViewPictureActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSwitched(View view, int position) {
		activity.currentPosition = position;
		activity.pagingText.setText((position + 1) + "/" + activity.picPaths.size());
	}
}
