package com.calvenor.diystore.activity.homepage;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Loads the next page when the Store list ends. */
class StoreLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Reaching the last row requests the next page, the same as pulling up.
     */
    final SearchStoreActivity activity;

    StoreLastItemListener(final SearchStoreActivity s) {
        activity = s;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadNextPage();
    }
}
