/*
 * Stand-in for GPUImage's GPUImageVignetteFilter (darkened edges: centre, colour, start and end
 * radius). Keeps its settings only; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * GPUImage's class also has setVignetteColor and setVignetteEnd; here only the constructor sets
 * colour and end.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private PointF vignetteCenter;
    private float[] vignetteColor;
    private float vignetteStart;
    private float vignetteEnd;

    public GPUImageVignetteFilter() {
        this(new PointF(), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
    }

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor,
            float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    public void setVignetteCenter(PointF vignetteCenter) {
        this.vignetteCenter = vignetteCenter;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
