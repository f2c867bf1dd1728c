/*
 * Shows a liking user's avatar and verification badge, reading both from an object of any type
 * through reflection on its getverifiedAccount and getHeadImage methods.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.JdcApplication;

import java.lang.reflect.Method;

import net.tsz.afinal.FinalBitmap;

public class LikeUserView extends LinearLayout {
	private ImageView headImage;
	private Object user;
	private FinalBitmap bitmapLoader;
	private ImageView verifyIcon;

	public LikeUserView(Context context, Object user) {
		super(context);
		this.user = user;
		LayoutInflater.from(context).inflate(R.layout.product_detail_like_item,
				this);
		this.initView(context);
	}

	private void initView(Context context) {
		this.headImage = (ImageView) findViewById(R.id.userHeadImg);
		this.verifyIcon=(ImageView) findViewById(R.id.iv_detial_verify);
		try {
			Class clazz = this.user.getClass();
			// getDeclaredMethod finds only methods declared on the object's own class, not
			// inherited ones, and getverifiedAccount must return an int or Integer for the cast
			// below.
			Method method = clazz.getDeclaredMethod("getverifiedAccount");
			Method method1 = clazz.getDeclaredMethod("getHeadImage");
			int verify=(Integer) method.invoke(user);
			if(1==verify){
				verifyIcon.setVisibility(View.VISIBLE);
			}else{
				verifyIcon.setVisibility(View.GONE);
			}
			this.getFinalBitmap().display(headImage,
					(String) method1.invoke(this.user));
		} catch (Exception e) {
			Log.i("LikeUserView", e.getMessage());
		}
	}

	protected FinalBitmap getFinalBitmap() {
		if (bitmapLoader == null) {
			bitmapLoader = FinalBitmap.create(JdcApplication.getAppContext());
			bitmapLoader.configLoadingImage(R.drawable.commodity_default);
			bitmapLoader.configLoadfailImage(R.drawable.commodity_default);
		}
		return bitmapLoader;
	}

}
