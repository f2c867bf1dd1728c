/*
 * Measures an ImageView so that its height follows the drawable's aspect ratio at a chosen width,
 * for showing an image across the screen; with no drawable it measures as a plain ImageView.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 图文混排时，展示高度适应屏幕宽度之图片
 * 
 */
public class AdjustImageView extends ImageView {
    /**
     * Width in pixels to measure at; 0 means take the width from the measure spec instead.
     */
    int bitmapWidth=0;
    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, int bitmapWidth) {
        super(context);
        this.bitmapWidth=bitmapWidth;
    }
    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    

    /**
     * Width is the size of the first spec, heightMeasureSpec, unless bitmapWidth is set, and
     * height is rounded up: width 720 with a 400x300 drawable gives ceil(720*300/400) = 540.
     */
    @Override
    protected void onMeasure(int heightMeasureSpec, int widthMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(heightMeasureSpec);
            if(bitmapWidth!=0){
            	width=bitmapWidth;
            }
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
        	super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        }
    }

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}
    
}
