/*
 * Stand-in for GPUImage's GPUImageMonochromeFilter (one-colour tint: intensity and RGBA colour).
 * Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    private float intensity;
    private float[] color;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
