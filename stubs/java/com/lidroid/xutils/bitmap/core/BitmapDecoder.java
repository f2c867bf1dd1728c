/*
 * Stand-in for xUtils 2's BitmapDecoder: decodes an image file, giving null when the file is
 * missing or cannot be decoded, and retrying at half size while memory runs out.
 */
package com.lidroid.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    private BitmapDecoder() {
    }

    public static Bitmap decodeFile(String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int sample = 1; sample <= 8; sample *= 2) {
            options.inSampleSize = sample;
            try {
                return BitmapFactory.decodeFile(fileName, options);
            } catch (OutOfMemoryError e) {
                // try again smaller
            }
        }
        return null;
    }
}
