/*
 * Blurs a bitmap with three rounds of a separable box blur. Each round runs a horizontal pass from
 * pixels into temp and then a vertical pass from temp back into pixels, using running sums per
 * channel. Each output pixel is the truncated mean over a window of 2r+1 pixels, with edges
 * extended.
 */
package com.calvenor.diystore.common.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（三次盒式模糊，近似高斯模糊）
 */
public class BlurUtils {

    /**
     * @param source           原图
     * @param radius           模糊半径（像素），小于 1 时返回 null
     * @param canReuseInBitmap true 时直接改原图（原图须可修改），否则在副本上做
     */
    public Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return null;
        }
        // A copy is made as mutable ARGB_8888 so setPixels can write to it. A failed copy returns
        // null.
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Second buffer for the ping-pong between passes; after each round the result is back in
        // pixels.
        int[] temp = new int[w * h];
        // Three repeated box blurs approach a Gaussian blur. The effective spread grows with each
        // round, so fewer rounds give a blockier result.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一维盒式模糊：horizontal 为 true 时按行，否则按列；边缘像素向外延伸。
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Number of pixels averaged. For example, r = 2 gives 5.
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Seeds the window for position 0. Indices below 0 clamp to the first pixel, so the
            // edge value is counted r + 1 times.
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, clamp(i, length), w, horizontal)];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel. For r = 1 and a row 10, 20, 30, the
                // first sum is 10 + 10 + 20 = 40, giving 13.
                out[index(line, i, w, horizontal)] = ((sa / window) << 24) | ((sr / window) << 16)
                        | ((sg / window) << 8) | (sb / window);
                // Slides the window one step: the pixel at i − r leaves and the pixel at i + r + 1
                // enters. For that row this gives 40 − 10 + 30 = 60, so the next pixel is 20.
                int outgoing = in[index(line, clamp(i - r, length), w, horizontal)];
                int incoming = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                sa += (incoming >>> 24) - (outgoing >>> 24);
                sr += ((incoming >> 16) & 0xff) - ((outgoing >> 16) & 0xff);
                sg += ((incoming >> 8) & 0xff) - ((outgoing >> 8) & 0xff);
                sb += (incoming & 0xff) - (outgoing & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Replicates the edge pixel for any index outside 0 to length − 1.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Maps a line and offset to the flat row-major array: rows for horizontal passes, columns
        // for vertical ones.
        return horizontal ? line * w + i : i * w + line;
    }
}
