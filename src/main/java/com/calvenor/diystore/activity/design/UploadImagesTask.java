package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;

import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;
import com.calvenor.diystore.common.utils.ZipUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.net.request.RequestManager;

import java.io.File;

/**
 * Composes the final images, zips every collected path and uploads the archive.
 */
class UploadImagesTask implements Runnable {

	final SaveHelper helper;
	final SaveListener listener;
	final Bitmap bitmap;

	UploadImagesTask(SaveHelper h, Bitmap bitmap1,
			SaveListener savelistener) {
		helper = h;
		bitmap = bitmap1;
		listener = savelistener;
	}

	@Override
	public void run() {
		int i = helper.valueHandler.getAssStyle();
		// A null composition skips that image, and its URL field keeps its old value.
		helper.thumbBitmap = helper.composeImage(bitmap, helper.mainBitmap);
		if (helper.thumbBitmap != null) {
			helper.frontUrl = (new StringBuilder()).append(
					SaveHelper.getImageName(true, i, false)).append(".jpg")
					.toString();
			String s = ImageUtil.saveBitmapToCache(helper.thumbBitmap,
					helper.frontUrl);
			// The contains check keeps a repeat run from listing the same cached file twice.
			if (!helper.imagePaths.contains(s))
				helper.imagePaths.add(s);
		}
		helper.shareBitmap = helper.composeImage(bitmap, helper.backupBitmap);
		if (helper.shareBitmap != null) {
			helper.backUrl = (new StringBuilder()).append(
					SaveHelper.getImageName(false, i, false)).append(".jpg")
					.toString();
			String s1 = ImageUtil.saveBitmapToCache(helper.shareBitmap,
					helper.backUrl);
			if (!helper.imagePaths.contains(s1))
				helper.imagePaths.add(s1);
		}
		// Every run zips to the same images.zip path in the external cache dir.
		String s2 = (new StringBuilder()).append(
				helper.activity.getExternalCacheDir().getPath())
				.append("/images.zip").toString();
		ZipUtils.zipFiles(helper.imagePaths, s2);
		File file = new File(s2);
		// Upload progress, success and failure are reported through UploadProgressCallback.
		RequestManager.uploadDesignProduct(helper.productTitle, file,
				helper.autoSave, new UploadProgressCallback(this));
	}
}
