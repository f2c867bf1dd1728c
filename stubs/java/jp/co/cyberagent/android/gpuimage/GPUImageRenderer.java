/*
 * Stand-in for GPUImage's GPUImageRenderer: draws an image through a filter. There is no OpenGL
 * ES here: setImageBitmap keeps a copy of the image (and recycles the given one when asked, as
 * the real renderer does once the image is uploaded); a PixelBuffer reads that copy back.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageRenderer {

    private final GPUImageFilter filter;
    private Bitmap image;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        image = PixelBuffer.copyOf(bitmap);
        if (recycle) {
            bitmap.recycle();
        }
    }

    /** Frees the uploaded image: the stand-in recycles its copy. */
    public void deleteImage() {
        if (image != null) {
            image.recycle();
            image = null;
        }
    }

    Bitmap getImage() {
        return image;
    }
}
