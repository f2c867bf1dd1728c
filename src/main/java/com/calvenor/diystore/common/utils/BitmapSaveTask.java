/*
 * Writes one bitmap to <cacheDir>/<key>.png on the thread that takeBitmap starts, so
 * BitmapCacheMap can later read the same key back from disk.
 */
package com.calvenor.diystore.common.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.calvenor.diystore.common.utils.image.ImageUtil;

final class BitmapSaveTask implements Runnable {

    final Bitmap bitmap;
    final String key;
    BitmapSaveTask(Bitmap bitmap, String key) {
        this.bitmap = bitmap;
        this.key = key;
    }

    @Override
    public void run() {
        ImageUtil.saveBitmap(bitmap,
                BitmapCacheMap.getCacheDir(),
                key + ".png");

        Log.i("TAG", "缓存图片：存入磁盘 key=" + key);
    }
}
