/*
 * Stand-in for the GPUImage sample app's GPUImageFilterTools, as the design screens use it:
 * createFilterForType makes the filter for a FilterType, and a FilterAdjuster maps a slider value
 * 0..100 linearly onto the filter's own range (brightness -1..1, contrast 0..2, sharpness -4..4,
 * hue 0..360 degrees). A filter of another kind gets no adjuster and adjust() leaves it alone.
 * The filters only keep their settings; see GPUImageFilter.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

public class GPUImageFilterTools {

    public enum FilterType {
        BRIGHTNESS, CONTRAST, SHARPEN, HUE
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(1.5f);
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case SHARPEN:
                return new GPUImageSharpenFilter(2.0f);
            case HUE:
                return new GPUImageHueFilter(90.0f);
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * GPUImage's sample FilterAdjuster also has canAdjust(), true only for the filter kinds it
     * maps; this one has none, so a caller cannot ask first and adjust() simply does nothing for
     * other kinds.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /** @param percentage slider value, 0..100 (not clamped) */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
