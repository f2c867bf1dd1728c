/*
 * A ViewPager whose swiping can be switched off. When it is off, touch handling and interception
 * both return false, so swipes neither move pages nor are taken from child views, while
 * setCurrentItem still changes pages in code. It also keeps the last page change listener given to
 * it, so callers can call that listener directly.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollDisableViewPager extends ViewPager {
	private boolean scrollEnabled = true;
	ViewPager.OnPageChangeListener pageChangeListener;

    public ScrollDisableViewPager(Context context) {
        super(context);
    }

    public ScrollDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean enabled) {
        this.scrollEnabled = enabled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	return scrollEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }
    
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
    	super.setCurrentItem(item, smoothScroll);
    }
    
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    	super.setOnPageChangeListener(listener);
        // Stored so getListener can return it; getListener gives null until a listener has been
        // set.
        pageChangeListener = listener;
    }
    
    public ViewPager.OnPageChangeListener getListener() {
    	return this.pageChangeListener;
    }
}
