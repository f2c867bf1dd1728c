/*
 * Acts as a load-complete callback where nothing must follow the load; onLoaded accepts any
 * result, including null, and does nothing with it.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;

import net.tsz.afinal.FinalBitmap;

/**
 * Ignores the loaded bitmap
 *
 */
class EmptyBitmapListener implements FinalBitmap.OnLoadCompleteListener {
	
	final MainDesignActivity activity;
	
	EmptyBitmapListener(MainDesignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
	}

}
