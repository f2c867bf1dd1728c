/*
 * Pager listener shared with SelectFaceHelper. When a real page is selected it records the
 * zero-based emoji page in helper.currentPage and moves the indicator. The empty scroll callbacks
 * exist only to satisfy the interface.
 */
package com.calvenor.diystore.common.emoji;

import android.support.v4.view.ViewPager;

/**
 * Keeps the face panel off its blank end pages and moves the page indicator.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final SelectFaceHelper helper;

	PageChangeListener(SelectFaceHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onPageSelected(int position) {
		// Pager page 1 is adapter 0; the blank pages at both ends send the pager back to the
		// nearest emoji page.
		int last = helper.indicators.size() - 2;
		if (position == 0) {
			helper.viewPager.setCurrentItem(1);
			return;
		} else if (position > last) {
			helper.viewPager.setCurrentItem(last);
			return;
		}
		// currentPage is zero-based among emoji pages, so pager page 2 is emoji page 1. The
		// indicator is selected with the pager position.
		helper.currentPage = position - 1;
		helper.selectIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
