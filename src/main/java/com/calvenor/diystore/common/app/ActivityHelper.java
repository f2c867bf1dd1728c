/*
 * Static helpers that launch camera and image-picker activities and turn their results back into a
 * Bitmap, plus keyboard, key-press and clipboard utilities. The camera writes to a fixed file
 * under /sdcard and uses request code 1001. The picker uses 1002 and tries a gallery pick first,
 * then a content chooser, then a toast. getImageFromResult must be called from onActivityResult
 * with those codes, and it reads the same fixed file when the result carries no image data.
 */
package com.calvenor.diystore.common.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.utils.image.SafeDecode;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 主题：销售母版定制
 * 描述：Activity相关的帮助类
 */
public class ActivityHelper {

	/**
	 * 启动拍照
	 */
	public static void startCamera(Activity activity) {
		// 保存到默认路径中
		File file = new File("/sdcard/photo.jpg");
		// The parent of the fixed photo path is /sdcard; it is created if absent so the camera has
		// somewhere to write.
		File parent = file.getParentFile();
		if (!parent.exists()) {
			parent.mkdir();
		}

		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// Request code 1001 is one of the two codes getImageFromResult accepts.
		activity.startActivityForResult(intent, 1001);
	}

	/**
	 * 启动一个相片选择器(图库或文件浏览器)
	 */
	public static void startImagePicker(Activity activity) {
		// Each step runs only when the previous one threw ActivityNotFoundException; both
		// launchers use request code 1002.
		if (!tryStartGallery(activity, 1002)) {
			if (!tryStartFileBrowser(activity, 1002)) {
				if (showNoBrowserToast()) {
					return;
				}
			}
			
		}
	}

	/**
	 * 尝试启动图库
	 */
	private static boolean tryStartGallery(Activity activity, int request) {
		boolean ready = true;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		try {
			// If no app handles ACTION_PICK for images, ActivityNotFoundException is thrown and
			// turned into a false return.
			activity.startActivityForResult(intent, request);
		} catch (ActivityNotFoundException e) {
			ready = false;
		}
		return ready;
	}

	/**
	 * 尝试启动文件浏览器
	 */
	private static boolean tryStartFileBrowser(Activity activity, int request) {
		ToastUtils.showToast("没有相册软件，运行文件浏览器");
		boolean ready = true;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Wrapping the intent in a chooser lets the user pick among content providers; a null
		// title leaves the system default.
		intent = Intent.createChooser(intent, null);
		try {
			activity.startActivityForResult(intent, request);
		} catch (ActivityNotFoundException e) {
			ready = false;
		}
		return ready;
	}

	/**
	 * 显示一个提醒：“没有文件浏览器。”
	 */
	private static boolean showNoBrowserToast() {
		ToastUtils.showToast("您的系统没有文件浏览器或则相册支持,请安装！");
		return false;
	}

	/**
	 * 从一个对子activity的调用中获得图片
	 */
	public static Bitmap getImageFromResult(Activity activity,
			int requestCode, int resultCode, Intent imageReturnedIntent) {
		Bitmap bitmap = null;
		// Cancelled or failed results give null before the request code is checked.
		if (resultCode != Activity.RESULT_OK)
			return bitmap;
		// Any other request code falls through and returns null, since bitmap is never assigned.
		if (requestCode == 1001
				|| requestCode == 1002) {
			try {
				if (imageReturnedIntent == null) {
					// A null intent is taken to mean the camera wrote straight to the fixed
					// EXTRA_OUTPUT path.
					bitmap = SafeDecode.decodeFile(
							"/sdcard/photo.jpg", 360, 360);
				} else {
					Uri contentUri = imageReturnedIntent.getData();
					// Without a data URI, the image comes back as a bitmap in the "data" extra,
					// or, when there are no extras, at the fixed path set as EXTRA_OUTPUT.
					if (contentUri == null) {
						if (imageReturnedIntent.getExtras() == null) {
							bitmap = SafeDecode.decodeFile(
									"/sdcard/photo.jpg", 360, 360);
						} else {
							bitmap = (Bitmap) imageReturnedIntent.getExtras().get(
									"data");
						}
					} else {
						activity.getContentResolver();
						bitmap = SafeDecode.decodeUri(activity, contentUri, 360, 360);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// The decoded image goes through the size limit with 1440 before the null or recycled
			// check.
			bitmap = ImageUtil.limitBitmapSize(bitmap, 1440);

			if (bitmap == null || bitmap.isRecycled())
				return null;
		}
		return bitmap;
	}

	/**
	 * 收起软键盘
	 */
	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 发送一个key按下事件到当前的focused view
	 * 
	 * @param keyCode
	 *            android.view.KeyEvent code
	 */
	public static void simulateKeyPress(int keyCode) {
		(new KeySender(keyCode)).start();
	}

	/**
	 * 将输入的字符串添加到剪贴板
	 */
	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, String str) {
		if (Build.VERSION.SDK_INT <= 10) {
			ClipboardManager clipboard1 = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard1.setText(str);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText(null, str);
			clipboard.setPrimaryClip(clip);
		}
	}

}
