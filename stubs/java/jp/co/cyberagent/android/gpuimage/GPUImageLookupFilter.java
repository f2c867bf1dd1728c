/*
 * Stand-in for GPUImage's GPUImageLookupFilter (colour lookup table given as a bitmap). Keeps its
 * settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {

    private Bitmap bitmap;

    public GPUImageLookupFilter() {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
