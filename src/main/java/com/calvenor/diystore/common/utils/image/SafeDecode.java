/*
 * Decodes a bitmap from a content Uri or a file path, scaled down by a power-of-two sample size.
 * Each method first reads only the image bounds. It then halves the size while both halves still
 * meet the requested width and height. Finally it decodes the pixels with that sample size.
 */
package com.calvenor.diystore.common.utils.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * 安全的解码器
 */
public class SafeDecode {

    /**
     * 安全解码 流到图片
     *
     * @throws java.io.FileNotFoundException
     */
    public static Bitmap decodeUri(
            Context ctx, Uri uri, int reqWidth, int reqHeight)
            throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ContentResolver cr = ctx.getContentResolver();
        int ss = 1;
        // A request of zero or less on both sides skips the bounds pass, so the image decodes at
        // full size with a sample size of 1.
        if (0 < reqWidth || 0 < reqHeight) {
            options.inJustDecodeBounds = true;
            // This bounds-only pass uses up its stream, so the real decode below opens the Uri a
            // second time.
            BitmapFactory.decodeStream(new BufferedInputStream(
                            cr.openInputStream(uri), 16 * 1024),
                    null, options);
            int w = options.outWidth;
            int h = options.outHeight;
            // A side whose request is zero or less never limits the loop. For example, 4000x3000
            // asked for 1000x1000 halves once to 2000x1500 with ss=2, then stops because 1500/2 is
            // below 1000.
            while ((reqWidth <= 0 || w / 2 >= reqWidth)
                    && (reqHeight <= 0 || h / 2 >= reqHeight)) {
                w /= 2;
                h /= 2;
                ss *= 2;
            }
        }
        // inJustDecodeBounds must be reset, or the second decode would again return only sizes and
        // no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = ss;
        return BitmapFactory.decodeStream(new BufferedInputStream(
                        cr.openInputStream(uri), 16 * 1024),
                null, options);
    }

    /**
     * 安全解码（防止OOM）
     *
     * @param path      文件路径
     * @param reqWidth  所需要的宽度
     * @param reqHeight 所需要的高度
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight)
            throws FileNotFoundException {
        // Callers catch FileNotFoundException for a missing file.
        if (path == null || !new File(path).exists()) {
            // A null or missing path fails here with FileNotFoundException, before any decoding is
            // tried.
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int ss = 1;
        if (0 < reqWidth || 0 < reqHeight) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int w = options.outWidth;
            int h = options.outHeight;
            while ((reqWidth <= 0 || w / 2 >= reqWidth)
                    && (reqHeight <= 0 || h / 2 >= reqHeight)) {
                w /= 2;
                h /= 2;
                ss *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = ss;
        return BitmapFactory.decodeFile(path, options);
    }

}
