/*
 * PagerAdapter over a fixed list of page views built beforehand. Pages are added to and removed
 * from the container rather than recreated, and the page object is the view itself.
 */
package com.calvenor.diystore.common.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the face panel; each page is a ready-made view.
 */
class ViewPagerAdapter extends PagerAdapter {
	/**
	 * Its size is the page count; each view is reused every time its page is shown.
	 */
	final List<View> pageViews;

	ViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object returned by instantiateItem is the page view, so identity is the correct
		// match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		// The prebuilt view is attached again each time its page is shown. It therefore needs
		// destroyItem to have detached it from the container first.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
