/*
 * Builds the upload from activity fields on a background thread: imageFiles and the image JSON
 * list, then the zip in the external cache directory, then one of two add-topic requests. Closet
 * content wins, so when closetImages is non-empty the album paths are ignored.
 */
package com.calvenor.diystore.activity.club;

import android.text.TextUtils;

import com.calvenor.diystore.common.utils.ZipUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailTopicResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖（后台线程）：相册图片打进 images.zip 上传，图片说明（文件名、productID、类型）以 JSON 传。
 * 相册帖类型为 "0"，衣柜设计帖为 "1"（只传 productID）。从专辑进来且同步开关打开时发到该专辑。
 * 结果交给 activity.postHandler。
 */
class PostRunnable implements Runnable, NetClient.OnNetResult {
	final ClubPostActivity activity;

	PostRunnable(ClubPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageFiles = new ArrayList<String>();
		List<DetailTopicResult.Images> images = new ArrayList<DetailTopicResult.Images>();
		String type = "0";
		// Only one design entry is sent, carrying activity.productId, however many closet images
		// there are.
		if (activity.closetImages != null && activity.closetImages.size() > 0) {
			type = "1";
			DetailTopicResult.Images design = new DetailTopicResult.Images();
			// The file name is empty because no file goes into the zip for a design.
			design.setFileName("");
			design.setProductID(activity.productId);
			design.setType(1);
			images.add(design);
		} else if (activity.imagePaths != null) {
			for (String path : activity.imagePaths) {
				activity.imageFiles.add(path);
				DetailTopicResult.Images photo = new DetailTopicResult.Images();
				// The entry names the file by its base name; for example, /sdcard/a/b.jpg gives
				// b.jpg.
				photo.setFileName(new File(path).getName());
				photo.setProductID("");
				photo.setType(0);
				images.add(photo);
			}
		}
		// zipFileName is appended directly, so it needs its own leading separator.
		String zipPath = activity.getExternalCacheDir().getPath() + activity.zipFileName;
		// The zip is built even when imageFiles is empty, as it is for a closet post.
		ZipUtils.zipFiles(activity.imageFiles, zipPath);
		activity.imageZipFile = new File(zipPath);
		String imagesJson = new Gson().toJson(images);
		// Needs both a non-empty subjectId and the sync switch on; otherwise a plain forum topic
		// is added.
		if (!TextUtils.isEmpty(activity.subjectId) && activity.syncSwitch.isOpened()) {
			RequestManager.addDesignForumTopicWithSubject(activity.content, imagesJson, type, activity.imageZipFile,
					activity.subjectId, this);
		} else {
			RequestManager.addDesignForumItem(activity.content, imagesJson, type, activity.imageZipFile, this);
		}
	}

	@Override
	public void onNetResponse() {
		activity.postHandler.sendEmptyMessage(0);
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.postHandler.sendEmptyMessage(1);
	}
}
