/*
 * Puts a bitmap loaded by FinalBitmap onto the pattern activity's drawing object and redraws the
 * view; a null bitmap changes nothing.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;

import net.tsz.afinal.FinalBitmap;

class PatternLoadListener implements FinalBitmap.OnLoadCompleteListener {
    final PatternEffectActivity activity;

    PatternLoadListener(PatternEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.drawingObject.setBitmap(bitmap);
            activity.drawingView.invalidate();
        }
    }
}
