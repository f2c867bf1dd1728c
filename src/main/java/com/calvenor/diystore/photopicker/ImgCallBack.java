/*
 * Callback that receives a decoded bitmap together with the ImageView it was requested for.
 */
package com.calvenor.diystore.photopicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    /**
     * Image Loaded
     */
    public void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
