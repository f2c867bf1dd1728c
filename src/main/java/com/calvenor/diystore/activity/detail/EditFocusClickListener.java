/*
 * Hides the emoji panel of the product page's comment box when the box is tapped, and clears
 * isAddToolShown with it so the flag and the view stay in step.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;

/**
 * Tapping the comment box closes the emoji panel, so the keyboard takes its place.
 */
class EditFocusClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    EditFocusClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAddToolShown) {
            activity.isAddToolShown = false;
            activity.addToolView.setVisibility(View.GONE);
        }
    }
}
