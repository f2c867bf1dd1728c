/*
 * Finishes AlertFrameActivity on any click it receives and keeps no state other than the activity.
 */
package com.calvenor.diystore.activity.homepage;

import android.view.View;

/**
 * A tap on the frame's background closes the alert.
 */
class AlertFrameClickListener implements View.OnClickListener {
    final AlertFrameActivity activity;

    AlertFrameClickListener(AlertFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
