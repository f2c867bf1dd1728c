package com.calvenor.diystore.common.widgets;

import android.support.v4.view.ViewPager;

class ListPageChangeListener implements ViewPager.OnPageChangeListener {
    final ListViewPager pager;

    ListPageChangeListener(ListViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.onTabSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
