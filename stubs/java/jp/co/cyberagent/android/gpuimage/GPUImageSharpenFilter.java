/*
 * Stand-in for GPUImage's GPUImageSharpenFilter (sharpness, -4.0 to 4.0, 0.0 unchanged). Keeps its
 * settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0.0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }
}
