/*
 * Hands a loaded bitmap, together with the pattern resource it was requested for, to the
 * activity's showPattern, then redraws the drawing view.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;

import com.calvenor.diystore.net.result.PatternsResult;

import net.tsz.afinal.FinalBitmap;

class PatternResourceLoadListener implements FinalBitmap.OnLoadCompleteListener {
    final PatternEffectActivity activity;
    final PatternsResult.Patterns.Resources resources;

    PatternResourceLoadListener(PatternEffectActivity activity,
            PatternsResult.Patterns.Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // There is no null check here, so a null bitmap is passed straight to showPattern.
        activity.showPattern(bitmap, resources);
        activity.drawingView.invalidate();
    }
}
