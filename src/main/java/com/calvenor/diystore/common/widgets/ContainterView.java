/*
 * Shows one product feature image at full screen width. The constructor inflates a layout holding
 * an AdjustImageView, sizes it to the screen and loads imgUrl into it through a lazily created
 * FinalBitmap.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.utils.ScreenUtils;

import net.tsz.afinal.FinalBitmap;

public class ContainterView extends LinearLayout{
	
	private AdjustImageView featureImage;
	private String imgUrl;
	private FinalBitmap bitmapLoader;
	
	public ContainterView(Context context, String imgUrl) {
		super(context);	
		this.imgUrl=imgUrl;
		LayoutInflater.from(context).inflate(R.layout.activity_product_detail_feature_item, this);
		// imgUrl is assigned before this call because setupViews loads it; calling setImgUrl later
		// does not reload the image.
		this.setupViews(context);
	}

	private void setupViews(Context context) {
		featureImage = (AdjustImageView)findViewById(R.id.img_detail_item_feature);
		int screenWidth= ScreenUtils.getScreenWidth();
		ViewGroup.LayoutParams params= featureImage.getLayoutParams();
		// Width is fixed to the screen and height is left to AdjustImageView, which scales it from
		// the image's proportions.
		params.width=screenWidth;
		params.height=ViewGroup.LayoutParams.WRAP_CONTENT;

		featureImage.setLayoutParams(params);
		featureImage.setMaxWidth(screenWidth);
		// Height is capped at five screen widths, e.g. 5400 for a 1080-pixel screen.
		featureImage.setMaxHeight(10*screenWidth/2);

		getFinalBitmap().display(featureImage, imgUrl);

	}
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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
