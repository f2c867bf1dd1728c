/*
 * Stand-in for the GPUImage sample filter GPUImagePixellateFilter (square blocks: block size,
 * aspect ratio). Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImagePixellateFilter extends GPUImageFilter {

    private float fractionalWidthOfPixel;
    private float aspectRatio;

    public GPUImagePixellateFilter(float fractionalWidthOfPixel, float aspectRatio) {
        this.fractionalWidthOfPixel = fractionalWidthOfPixel;
        this.aspectRatio = aspectRatio;
    }
}
