/*
 * Stand-in for GPUImage's GPUImageFilter, the base of all filters. GPUImage renders with OpenGL
 * ES, which does not run here: the stand-in filters only keep their settings, and the renderer
 * (GPUImage, GPUImageRenderer, PixelBuffer) hands back the picture it was given.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** Frees the filter's GL program; the stand-in holds none. */
    public void destroy() {
    }
}
