/*
 * Passed to FinalBitmap as its load-complete callback: when the image arrives, the bitmap is
 * stored as the grain bitmap of the DrawingEnvironment given at construction.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;

import net.tsz.afinal.FinalBitmap;

class DrawingEnvironmentLoadListener implements FinalBitmap.OnLoadCompleteListener {

    final DrawingEnvironment environment;

    DrawingEnvironmentLoadListener(DrawingEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        environment.setGrainBitmap(bitmap);
    }
}
