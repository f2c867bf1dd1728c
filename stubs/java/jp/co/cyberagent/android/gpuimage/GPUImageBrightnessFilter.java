/*
 * Stand-in for GPUImage's GPUImageBrightnessFilter (brightness, -1.0 to 1.0, 0.0 unchanged). Keeps
 * its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness;

    /**
     * This is the only constructor; GPUImage's class also has a no-argument one.
     */
    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
