/*
 * Toggles the comment screen's emoji panel; addToolShown on the activity records whether
 * addToolView is visible, and the flag and the visibility always change together.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;

import com.calvenor.diystore.common.emoji.SelectFaceHelper;

/**
 * The emoji button of the comment screen opens the emoji panel (built on first use), or closes
 * it.
 */
class ExpressionClickListener implements View.OnClickListener {
    final ProductDetailCommentActivity activity;

    ExpressionClickListener(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.addToolShown) {
            activity.addToolShown = false;
            activity.addToolView.setVisibility(View.GONE);
        } else {
            // The keyboard is hidden first so it and the panel never share the screen.
            activity.hideInputManager(activity);
            // Built once and kept on the activity; later opens reuse the same helper.
            if (activity.faceHelper == null) {
                activity.faceHelper = new SelectFaceHelper(activity, activity.addToolView);
                activity.faceHelper.setOnFaceOprateListener(activity.faceOperateListener);
            }
            activity.addToolShown = true;
            activity.addToolView.setVisibility(View.VISIBLE);
        }
    }
}
