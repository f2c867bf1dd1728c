/*
 * Stand-in for the GPUImage sample filter GPUImageColorControl (saturation, contrast and
 * brightness in one pass). Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageColorControl extends GPUImageFilter {

    private float saturation;
    private float contrast;
    private float brightness;

    public GPUImageColorControl(float saturation, float contrast, float brightness) {
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
    }
}
