/*
 * ViewPager that moves and scales up to four registered page views while the pages scroll. These
 * are the pages at position-1, position, position+1 and position+2. Pages must be registered by
 * position with setPageView, and onPageScrolled passes them to transformPages before the normal
 * ViewPager scroll handling runs.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calvenor.diystore.common.utils.ScreenUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JazzyViewPager extends ViewPager {
    /**
     * Keyed by page position and kept in insertion order; registering a position again replaces
     * its view.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        float realOffset = positionOffset;
        // Offsets below 0.0001 are snapped to exactly 0, so a settled page gets its resting scale
        // and translation.
        if (isNearZero(positionOffset)) {
            realOffset = 0;
        }


        // Neighbours that are out of range come back as null, and applyTransform skips them.
        transformPages(getPageView(position - 1), getPageView(position),
                getPageView(position + 1), getPageView(position + 2), realOffset,
                positionOffsetPixels);

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void setPageView(View view, int position) {
        pageViews.put(position, view);
    }

    public View getPageView(int position) {
        // The bound is the number of registered views, so this lookup assumes positions are
        // registered from 0 with no gaps.
        if (position < 0 || position >= this.pageViews.size())
            return null;
        return this.pageViews.get(position);
    }

    private boolean isNearZero(float num) {
        return (Math.abs(num) < 0.0001);
    }

    /**
     * @param left        左一
     * @param leftin      左二
     * @param right       右一
     * @param rightin     右二
     */
    protected void transformPages(View left, View leftin, View right,
                                  View rightin, float positionOffset, int positionOffsetPixels) {

        // The side offset is 0.3/0.7 of the screen width; for example, a width of 1080 gives about
        // 462.9 pixels.
        float oFAbs = ScreenUtils.getScreenWidth() * 0.3f / 0.7f;

        // Pages two steps away rest at scale 0.7, shifted toward the centre by the side offset.
        applyTransform(left, oFAbs, 0.7f);

        applyTransform(rightin, -oFAbs, 0.7f);
        if (right != null) {
            // The incoming page grows from 0.7 to 1.0 as the offset goes from 0 to 1, while its
            // shift shrinks to 0. At an offset of 0.5 it has scale 0.85 and half the shift.
            float scale = 0.3f * positionOffset + 0.7f;

            applyTransform(right, -oFAbs * (1.0f - positionOffset), scale);
           // Past scale 0.85, which is an offset above 0.5, the incoming page is drawn over the
           // current one.
           if (scale>0.85f) right.bringToFront();
        }
        if (leftin != null) {
            // The current page shrinks from 1.0 to 0.7 and slides out by oFAbs*offset. It stays in
            // front while the offset is below 0.5.
            float scale = 0.3f * (1.0f - positionOffset) + 0.7f;
            applyTransform(leftin, oFAbs * positionOffset, scale);
            if (scale>0.85f) leftin.bringToFront();
        }
    }

    private void applyTransform(View v, float xP, float sP) {
        if (v != null) {
            // The NineOldAndroids ViewHelper applies the translation and scale to the view.
            com.nineoldandroids.view.ViewHelper.setTranslationX(v, xP);
            com.nineoldandroids.view.ViewHelper.setScaleX(v, sP);
            com.nineoldandroids.view.ViewHelper.setScaleY(v, sP);
        }
    }

}
