/*
 * Stand-in for GPUImage's GPUImageContrastFilter (contrast, 0.0 to 4.0, 1.0 unchanged). Keeps its
 * settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float contrast;

    /**
     * This is the only constructor; GPUImage's class also has a no-argument one.
     */
    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
