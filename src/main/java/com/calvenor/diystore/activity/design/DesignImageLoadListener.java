/*
 * Receives a model bitmap requested by the main design activity and hands it to applyModelBitmap,
 * together with the type, side and design image captured at construction.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage;

import net.tsz.afinal.FinalBitmap;

/**
 * Action on design image loaded
 *
 */
class DesignImageLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final MainDesignActivity activity;
	final int type;
	final boolean front;
	final DesignImage image;

	DesignImageLoadListener(MainDesignActivity activity, int type,
			boolean front, DesignImage image) {
		this.activity = activity;
		this.type = type;
		this.front = front;
		this.image = image;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A failed load shows a fixed toast message instead. In both cases the progress dialog is
		// dismissed, so it never stays open after the load ends.
		if (bitmap == null) {
			ToastUtils.showToast("图片加载失败，请重新加载");
		} else {
			activity.applyModelBitmap(bitmap, type, front, image);
		}
		DialogUtils.getInstance().dismissProgress();
	}

}
