/*
 * Toggles the product page's emoji panel; isAddToolShown on the activity is the one record of
 * whether addToolView is visible, and the flag and the visibility always change together.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;

import com.calvenor.diystore.common.emoji.SelectFaceHelper;

/**
 * The emoji button opens the emoji panel (built on first use) in place of the keyboard, or closes
 * it.
 */
class EmojiToggleListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    EmojiToggleListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAddToolShown) {
            activity.isAddToolShown = false;
            activity.addToolView.setVisibility(View.GONE);
        } else {
            // The keyboard is hidden first so it and the panel never share the screen.
            activity.hideInputManager(activity);
            // The helper is built once and kept on the activity, so later opens reuse it.
            if (activity.faceHelper == null) {
                activity.faceHelper = new SelectFaceHelper(activity, activity.addToolView);
                activity.faceHelper.setOnFaceOprateListener(activity.faceOperateListener);
            }
            activity.isAddToolShown = true;
            activity.addToolView.setVisibility(View.VISIBLE);
        }
    }
}
