/*
 * After a redesign save completes, supplies saveDesignImage with a background bitmap. It uses the
 * bundled effect_bg drawable when backgroundUrl is null or empty, and otherwise the bitmap loaded
 * from that URL through RedesignBitmapListener.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;

import net.tsz.afinal.FinalBitmap;

class RedesignSaveListener implements SaveListener {

	final RedesignActivity activity;

	RedesignSaveListener(RedesignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		if (TextUtils.isEmpty(activity.backgroundUrl)) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.effect_bg);
			activity.saveDesignImage(bitmap);
		} else {
			FinalBitmap.OnLoadCompleteListener loadListener = new RedesignBitmapListener(
					this);
			FinalBitmap finalBitmap = activity.getFinalBitmap();
			String url = activity.backgroundUrl;
			finalBitmap.getBitmapAsyn(activity, url,
					loadListener);
		}
	}
}
