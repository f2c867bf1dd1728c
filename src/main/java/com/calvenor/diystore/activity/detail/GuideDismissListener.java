/*
 * The view that gets hidden is the one passed in when the listener was built, not the view that
 * was tapped, so this listener can be set on any part of the guide.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;

/**
 * A tap on the first-run guide hides it.
 */
class GuideDismissListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final View guideView;

    GuideDismissListener(ProductDetailActivity activity, View guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {
        guideView.setVisibility(View.GONE);
    }
}
