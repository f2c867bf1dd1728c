/*
 * Picks a click target in fixed order: the action's activity, then the action's URL, then the
 * image's own URL; with none set, the click does nothing.
 */
package com.calvenor.diystore.activity.club;

import android.text.TextUtils;
import android.view.View;

import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.result.HomeInfoResult.ImageViews;

/**
 * 版块图片的点击：有界面名时打开该界面，否则在网页里打开链接。
 */
class ImageAdClickListener implements View.OnClickListener {
	final ClubPageActivity activity;
	final ImageViews imageInfo;

	ImageAdClickListener(ClubPageActivity activity, ImageViews imageInfo) {
		this.activity = activity;
		this.imageInfo = imageInfo;
	}

	@Override
	public void onClick(View v) {
		Action action = imageInfo.getAction();
		// Example: an action with both an activity and a URL opens the activity, and the URL is
		// ignored.
		if (action != null && !TextUtils.isEmpty(action.getActivity())) {
			// goActivity receives the action itself and the club page as the context.
			action.goActivity(action, activity);
		} else if (action != null && !TextUtils.isEmpty(action.getUrl())) {
			activity.openUrl(action.getUrl());
		} else if (!TextUtils.isEmpty(imageInfo.getUrl())) {
			activity.openUrl(imageInfo.getUrl());
		}
	}
}
