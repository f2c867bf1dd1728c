/*
 * Chooses where a new photo comes from: dialog item 0 opens the camera, and every other item opens
 * the image picker. Both are started from the main design activity.
 */
package com.calvenor.diystore.activity.design;

import android.content.DialogInterface;

import com.calvenor.diystore.common.app.ActivityHelper;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

	final MainDesignActivity activity;

	PhotoSourceClickListener(MainDesignActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			ActivityHelper.startCamera(activity);
		} else {
			ActivityHelper.startImagePicker(activity);
		}
	}

}
