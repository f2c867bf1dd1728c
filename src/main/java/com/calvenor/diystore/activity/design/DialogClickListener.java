/*
 * Turns a dialog choice into a capture action for the redesign activity: the item at index 0
 * starts the image picker, and every other value of which starts the camera.
 */
package com.calvenor.diystore.activity.design;

import android.content.DialogInterface;

import com.calvenor.diystore.common.app.ActivityHelper;

class DialogClickListener implements DialogInterface.OnClickListener {
    final RedesignActivity activity;
    DialogClickListener(RedesignActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ActivityHelper.startImagePicker(activity);
        } else {
            ActivityHelper.startCamera(activity);
        }
    }
}
