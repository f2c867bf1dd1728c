package com.calvenor.diystore.common.utils.image;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 图片缓存
 */
public class ImageCache {
    // 缓存
    private static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

}
