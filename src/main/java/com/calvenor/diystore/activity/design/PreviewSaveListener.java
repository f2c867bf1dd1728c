/*
 * After the save helper finishes, publishes the design with the bundled effect_bg drawable as its
 * background bitmap. It chains UploadCompleteListener, which reaches PreviewActivity through this
 * listener's activity field.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;

class PreviewSaveListener implements SaveListener {

	final PreviewActivity activity;

	PreviewSaveListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.effect_bg);
		SaveListener uploadListener = new UploadCompleteListener(this);
		activity.saveHelper.publish(bitmap, uploadListener);
	}

}
