/*
 * Builds GPUImage filter chains from a fixed catalogue of eight effects, found by index or by
 * display name, and renders a filter over a bitmap. createFiltersByName turns a name into its
 * index in filterNames and passes it to createFilters, whose switch cases follow that array's
 * order. Adjustable effects are set up through a FilterAdjuster subclass, which turns a 0–100
 * setting into the filter's own parameter range.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.JdcApplication;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.sample.GPUImagePolkaDotFilter;

/**
 * 滤镜助手
 * 按名称或序号创建GPUImage滤镜，并把0到100的调节值线性地映射到滤镜对应的参数值。
 */
public class FilterHelper {

    /**
     * The array order is the filter type used by createFilters and getFilterName, so reordering it
     * changes which effect each name or index produces.
     */
    private static final String[] filterNames = {
            "OldSchool",
            "BW",
            "Dot",
            "Contrast",
            "Grayscale",
            "Monochrome",
            "Vignette",
            "Lookup (Amatorka)"
    };

    /**
     * Valid types are 0 to 7; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static String getFilterName(int type) {
        return filterNames[type];
    }

    /**
     * Returns null for a null or empty name and for a name not in filterNames. For any listed name
     * the returned list is never empty.
     */
    public static List<GPUImageFilter> createFiltersByName(String name, Bitmap preview) {
        if (TextUtils.isEmpty(name)) return null;

        for (int i = 0; i < filterNames.length; i++) {
            if (filterNames[i].equals(name)) {
                return createFilters(i, preview);
            }
        }
        return null;
    }

    /**
     * Type 0 yields two filters, sepia followed by a centred vignette; types 1 to 7 yield one
     * filter each; any other type yields an empty list. Only type 2 reads preview, so it must be
     * non-null for that type.
     */
    public static List<GPUImageFilter> createFilters(int type, Bitmap preview) {
        List<GPUImageFilter> list = new LinkedList<GPUImageFilter>();

        GPUImageFilter filter = null;

        switch (type) {
            case 0: {
                list.add(new GPUImageSepiaFilter());
                GPUImageVignetteFilter f = new GPUImageVignetteFilter();
                f.setVignetteCenter(new PointF(0.5f, 0.5f));
                list.add(f);
                break;
            }
            case 1:
                filter = new GPUImageLuminanceThresholdFilter(.4f);
                break;
            case 2:
                // Height over width, e.g. a 800 x 600 preview gives 0.75, passed as the polka dot
                // filter's third argument.
                float percent = preview.getHeight() * 1.0f / preview.getWidth();
                filter = new GPUImagePolkaDotFilter(0.9f, 0.08f, percent);
                break;
            case 3:
                filter = createContrast(86);
                break;
            case 4:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 5:
                filter = createMonochrome(100);
                break;
            case 6:
                filter = createVignette(44);
                break;
            case 7:
                filter = createLookup();
                break;
        }

        if(filter != null) {
            list.add(filter);
        }

        return list;
    }

    /**
     * The image is set before rendering. Both the image and the filter stay set on gpuImage until
     * the next call replaces them.
     */
    public static Bitmap applyFilter(GPUImage gpuImage, Bitmap bitmap, GPUImageFilter filter) {
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(filter);

        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Holds one filter and maps a 0–100 setting onto it. setFilter returns this, so binding and
     * applying chain in one expression, as in createContrast.
     */
    static private abstract class FilterAdjuster<T extends GPUImageFilter> {
        private T filter;

        @SuppressWarnings("unchecked")
        public FilterAdjuster<T> setFilter(GPUImageFilter filter) {
            this.filter = (T) filter;
            return this;
        }

        public T getFilter() {
            return filter;
        }

        /**
         * Linear map of progress onto [start, end]: 0 gives start, 100 gives end and 50 the
         * midpoint. Values outside 0–100 extrapolate past the ends.
         */
        protected float mapToRange(int progress, float start, float end) {
            return start + (end - start) * progress / 100.f;
        }

        /**
         * @param percentage [0, 100]
         */
        public abstract void applyProgress(int percentage);
    }

    /**
     * The adjuster overwrites the constructor value 2.0: progress 86 maps to 2.0 × 86 / 100 =
     * 1.72.
     */
    static private GPUImageFilter createContrast(int progress) {
        GPUImageContrastFilter filter = new GPUImageContrastFilter(2.0f);
        new ContrastAdjuster().setFilter(filter).applyProgress(progress);
        return filter;
    }

    private static class ContrastAdjuster extends FilterAdjuster<GPUImageContrastFilter> {
        @Override
        public void applyProgress(int percentage) {
            float value = mapToRange(percentage, 0.0f, 2.0f);
            getFilter().setContrast(value);
        }
    }

    /**
     * Progress 100 maps to intensity 1.0, the top of MonochromeAdjuster's 0–1 range.
     */
    static private GPUImageFilter createMonochrome(int progress) {
        GPUImageMonochromeFilter filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
        new MonochromeAdjuster().setFilter(filter).applyProgress(progress);
        return filter;
    }

    private static class MonochromeAdjuster extends FilterAdjuster<GPUImageMonochromeFilter> {
        @Override
        public void applyProgress(int percentage) {
            float value = mapToRange(percentage, 0.0f, 1.0f);
            getFilter().setIntensity(value);
        }
    }

    /**
     * Builds a centred black vignette. The adjuster replaces the constructor's start of 0.3, so
     * progress 44 sets vignetteStart to 0.44 while the end stays 0.75.
     */
    static private GPUImageFilter createVignette(int progress) {
        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        GPUImageVignetteFilter filter = new GPUImageVignetteFilter(center,
                new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
        new VignetteAdjuster().setFilter(filter).applyProgress(progress);
        return filter;
    }

    private static class VignetteAdjuster extends FilterAdjuster<GPUImageVignetteFilter> {
        @Override
        public void applyProgress(int percentage) {
            float value = mapToRange(percentage, 0.0f, 1.0f);
            getFilter().setVignetteStart(value);
        }
    }

    /**
     * Decodes the lookup table drawable through the application context on every call and binds it
     * to the new filter.
     */
    static private GPUImageFilter createLookup() {
        GPUImageLookupFilter filter = new GPUImageLookupFilter();
        Bitmap bitmap = BitmapFactory.decodeResource(JdcApplication.getAppContext().getResources(), R.drawable.lookup_amatorka);
            filter.setBitmap(bitmap);
        return filter;
    }
}
