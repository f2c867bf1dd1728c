/*
 * Each image gets its own listener holding its HomeInfoResult.ImageViews entry. The URL is read
 * when the image is tapped and passed to the activity's openWebView.
 */
package com.calvenor.diystore.activity.homepage;

import android.view.View;

import com.calvenor.diystore.net.result.HomeInfoResult;

/**
 * A tap on one of the frame's images opens that image's link.
 */
class AlertImageClickListener implements View.OnClickListener {
    final AlertFrameActivity activity;
    final HomeInfoResult.ImageViews imageView;

    AlertImageClickListener(AlertFrameActivity activity, HomeInfoResult.ImageViews imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        activity.openWebView(imageView.getUrl());
    }
}
