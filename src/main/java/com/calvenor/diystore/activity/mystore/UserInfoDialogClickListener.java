/*
 * Turns a choice in a list dialog into an activity launch from the stored activity. Index 0 opens
 * the camera and index 1 the image picker; any other index does nothing.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvenor.diystore.common.app.ActivityHelper;

class UserInfoDialogClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    UserInfoDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) // camera
        {
            ActivityHelper.startCamera(activity);
        } else if (which == 1) {
            ActivityHelper.startImagePicker(activity);
        }
    }
}
