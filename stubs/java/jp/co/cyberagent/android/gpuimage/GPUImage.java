/*
 * Stand-in for GPUImage's GPUImage (filter an image off screen). There is no OpenGL ES here:
 * setImage and setFilter keep their arguments, and getBitmapWithFilterApplied returns a new
 * mutable copy of the image last set (null when none was set); the filter leaves it unchanged.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private final Context context;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
        this.context = context;
        this.filter = new GPUImageFilter();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        Bitmap source = image;
        if (source == null) {
            return null;
        }
        return PixelBuffer.copyOf(source);
    }
}
