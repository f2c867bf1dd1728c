/*
 * Stand-in for GPUImage's PixelBuffer, the off-screen surface a GPUImageRenderer draws into.
 * There is no OpenGL ES here: getBitmap returns the renderer's image as a new mutable bitmap of the
 * buffer's width and height (scaled when the sizes differ), or null when the renderer has no image.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class PixelBuffer {

    private final int width;
    private final int height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Only stores the renderer; GPUImage's PixelBuffer also runs the renderer's onSurfaceCreated
     * and onSurfaceChanged here, and only on the thread that made the buffer.
     */
    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap image = renderer != null ? renderer.getImage() : null;
        if (image == null) {
            return null;
        }
        if (image.getWidth() == width && image.getHeight() == height) {
            return copyOf(image);
        }
        return copyOf(Bitmap.createScaledBitmap(image, width, height, true));
    }

    /** Frees the surface; the stand-in lets go of its renderer. */
    public void destroy() {
        renderer = null;
    }

    /** A new mutable copy, ARGB_8888 when the source has no known config. */
    static Bitmap copyOf(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig()
                : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }
}
