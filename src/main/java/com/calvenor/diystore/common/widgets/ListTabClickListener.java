package com.calvenor.diystore.common.widgets;

import android.view.View;

/**
 * A tab click switches the ListViewPager to the page with the same index.
 */
class ListTabClickListener implements View.OnClickListener {
    final ListViewPager pager;
    final int position;

    ListTabClickListener(ListViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem(position);
    }
}
