/*
 * Listens to the product page's EchoScrollView. Scroll changes set the navigation bar's alpha, and
 * a touch-down hides the soft keyboard through the activity.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.common.widgets.EchoScrollView;

/**
 * Scrolling the product page fades the solid navigation bar in over the transparent one: fully
 * shown once the page has moved by a screen width (the height of the square picture).
 */
class EchoScrollSyncListener implements EchoScrollView.OnScrollListener {
    final ProductDetailActivity activity;

    EchoScrollSyncListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Alpha is scrollY divided by screenWidth, clamped to 0..1. With a width of 1080, scrollY
        // 270 gives 0.25, 1080 or more gives 1, and a negative overscroll gives 0. The check skips
        // the update until screenWidth is positive, avoiding division by zero.
        if (activity.screenWidth > 0) {
            activity.navigationBar.setAlpha(Math.min(1f, Math.max(0f, scrollY / (float) activity.screenWidth)));
        }
    }

    @Override
    public void onTouchDown() {
        activity.hideInputManager(activity);
    }
}
