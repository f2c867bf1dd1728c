/*
 * Finishes the remote branch of RedesignSaveListener. If the background URL fails to load, the
 * bundled effect_bg drawable is used instead, so saveDesignImage always receives a bitmap.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvenor.diystore.R;

import net.tsz.afinal.FinalBitmap;

class RedesignBitmapListener implements FinalBitmap.OnLoadCompleteListener {

	final RedesignSaveListener parent;

	RedesignBitmapListener(
			RedesignSaveListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(parent.activity.getResources(), R.drawable.effect_bg);
		}
		parent.activity.saveDesignImage(bitmap);
	}

}
