/*
 * Drives paging of the favorite users list by calling the activity's loadFavoriteUsers.
 */
package com.calvenor.diystore.activity.detail;

import android.widget.AbsListView;

/**
 * When the list comes to rest on its last row, the next page is loaded.
 */
class LikeScrollListener implements AbsListView.OnScrollListener {
    final ProductDetailLikeActivty activity;

    LikeScrollListener(ProductDetailLikeActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count check matters: on an empty list the last visible position can be -1, which
        // equals count - 1 and would start a load.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadFavoriteUsers();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
