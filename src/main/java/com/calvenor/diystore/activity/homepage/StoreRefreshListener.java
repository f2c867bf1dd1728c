/*
 * Maps the store list's two pull gestures onto SearchStoreActivity. Pulling down reloads the first
 * page, and pulling up loads the next page, which is the same call the last-item listener makes.
 */
package com.calvenor.diystore.activity.homepage;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Activity-specific Pull2 listener for SearchStoreActivity. */
class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchStoreActivity activity;

    StoreRefreshListener(final SearchStoreActivity s) {
        activity = s;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.reloadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
