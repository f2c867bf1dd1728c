/*
 * Stand-in for the GPUImage sample filter GPUImagePolkaDotFilter (polka dots: dot scaling,
 * fractional width of a cell, aspect ratio). Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImagePolkaDotFilter extends GPUImageFilter {

    private float dotScaling;
    private float fractionalWidthOfPixel;
    private float aspectRatio;

    public GPUImagePolkaDotFilter(float dotScaling, float fractionalWidthOfPixel,
            float aspectRatio) {
        this.dotScaling = dotScaling;
        this.fractionalWidthOfPixel = fractionalWidthOfPixel;
        this.aspectRatio = aspectRatio;
    }
}
