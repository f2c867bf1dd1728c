/*
 * Stand-in for GPUImage's GPUImageGrayscaleFilter (grey scale). Keeps its settings only; see
 * GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }
}
