/*
 * Starts a new design from the intent's style and shows the guide. Leaving without going home
 * finishes the screen only once valueHandler reports completion; otherwise it clears the
 * collections and stays open. Each resume clears ActivityManager's activities.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;

import com.calvenor.diystore.common.app.ActivityManager;

public class OriginalDesignActivity extends MainDesignActivity {
    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        applyStyle(intent, true);
        showGuide();
    }

    @Override
    public void exitDesign(boolean back_to_home) {
        if (back_to_home) {
            ActivityManager.getInstance().restartToHomeTab(this);
        } else {
            if (valueHandler.isComplete()) {
                finish();
            } else {
                valueHandler.resetCollections();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().clearActivities();
    }
}
