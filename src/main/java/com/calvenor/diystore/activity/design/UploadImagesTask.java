/*
 * Builds and uploads the final image package. The given bitmap is composed with the main and
 * backup previews from ProductLoadTask, and each result is cached as a JPEG and added to
 * helper.imagePaths. The whole list is zipped to images.zip in the external cache directory and
 * uploaded with the product title and autoSave flag. Progress and completion return through
 * UploadProgressCallback, which forwards success to this task's listener.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;

import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;
import com.calvenor.diystore.common.utils.ZipUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.net.request.RequestManager;

import java.io.File;

class UploadImagesTask implements Runnable {

	final SaveHelper helper;
	final SaveListener listener;
	final Bitmap bitmap;

	UploadImagesTask(SaveHelper helper, Bitmap bitmap,
			SaveListener listener) {
		this.helper = helper;
		this.bitmap = bitmap;
		this.listener = listener;
	}

	@Override
	public void run() {
		int assStyle = helper.valueHandler.getAssStyle();
		helper.thumbBitmap = helper.composeImage(bitmap, helper.mainBitmap);
		// A null composition skips its file, so the zip holds only the paths already collected.
		if (helper.thumbBitmap != null) {
			helper.frontUrl = (new StringBuilder()).append(
					SaveHelper.getImageName(true, assStyle, false)).append(".jpg")
					.toString();
			String frontPath = ImageUtil.saveBitmapToCache(helper.thumbBitmap,
					helper.frontUrl);
			// The contains check keeps a path from being listed twice when the same name is saved
			// again.
			if (!helper.imagePaths.contains(frontPath))
				helper.imagePaths.add(frontPath);
		}
		helper.shareBitmap = helper.composeImage(bitmap, helper.backupBitmap);
		if (helper.shareBitmap != null) {
			helper.backUrl = (new StringBuilder()).append(
					SaveHelper.getImageName(false, assStyle, false)).append(".jpg")
					.toString();
			String backPath = ImageUtil.saveBitmapToCache(helper.shareBitmap,
					helper.backUrl);
			if (!helper.imagePaths.contains(backPath))
				helper.imagePaths.add(backPath);
		}
		String zipPath = (new StringBuilder()).append(
				helper.activity.getExternalCacheDir().getPath())
				.append("/images.zip").toString();
		ZipUtils.zipFiles(helper.imagePaths, zipPath);
		File file = new File(zipPath);
		RequestManager.uploadDesignProduct(helper.productTitle, file,
				helper.autoSave, new UploadProgressCallback(this));
	}
}
