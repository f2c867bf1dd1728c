/*
 * Stand-in for the GPUImage sample filter GPUImageLuminanceThresholdFilter (black and white at a
 * luminance threshold). Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageLuminanceThresholdFilter extends GPUImageFilter {

    private float threshold;

    public GPUImageLuminanceThresholdFilter(float threshold) {
        this.threshold = threshold;
    }
}
