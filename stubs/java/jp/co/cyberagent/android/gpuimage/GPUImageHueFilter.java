/*
 * Stand-in for GPUImage's GPUImageHueFilter (hue rotation in degrees). Keeps its settings only;
 * see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    private float hue;

    /**
     * This is the only constructor; GPUImage's class also has a no-argument one.
     */
    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }
}
