/*
 * Installs a loaded bitmap as the environment's grain bitmap and asks the drawing view to redraw;
 * postInvalidate allows this to run off the UI thread. A null result is passed to setGrainBitmap
 * unchanged.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;

import com.calvenor.diystore.activity.design.type.DrawingEnvironment;

import net.tsz.afinal.FinalBitmap;

class DrawingBitmapLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final MainDesignActivity activity;
	final DrawingEnvironment environment;

	DrawingBitmapLoadListener(MainDesignActivity activity, DrawingEnvironment environment) {
		this.activity = activity;
		this.environment = environment;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		environment.setGrainBitmap(bitmap);
		activity.drawingView.postInvalidate();
	}

}
