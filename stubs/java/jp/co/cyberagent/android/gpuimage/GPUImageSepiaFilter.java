/*
 * Stand-in for GPUImage's GPUImageSepiaFilter (sepia tone). Keeps its settings only; see
 * GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {

    public GPUImageSepiaFilter() {
    }
}
