/*
 * Gives each adapter subclass a lazily created image loader, built on the application context,
 * that shows the default commodity image while loading and on failure.
 */
package com.calvenor.diystore.client.adapter;

import android.widget.BaseAdapter;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.JdcApplication;

import net.tsz.afinal.FinalBitmap;

public abstract class ExBaseAdapter extends BaseAdapter {
	
	private FinalBitmap bitmapLoader;
	
	protected FinalBitmap getBitmapLoader() {
		if (bitmapLoader == null) {
			bitmapLoader = FinalBitmap.create(JdcApplication.getAppContext());
			// 设置加载中的固定图片
			bitmapLoader.configLoadingImage(R.drawable.commodity_default);
			bitmapLoader.configLoadfailImage(R.drawable.commodity_default);
		}
		return bitmapLoader;
	}
}
