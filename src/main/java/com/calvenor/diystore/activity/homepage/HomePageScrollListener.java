/*
 * Ties backTopView's visibility to the grid's scroll position on every onScroll call; changes of
 * scroll state are ignored.
 */
package com.calvenor.diystore.activity.homepage;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the back-to-top button once the grid has scrolled past its header, hides it otherwise.
 */
class HomePageScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    HomePageScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A firstVisibleItem of 0 means the first row is still on screen, so the button stays
        // hidden; from 1 on, it shows.
        activity.backTopView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
