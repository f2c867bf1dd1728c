/*
 * Maps pull gestures onto paging. Pulling down resets pageNumber to 1, so the reply replaces the
 * whole list. Pulling up requests the page after the last one loaded.
 */
package com.calvenor.diystore.activity.specialshop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecialShopListActivity activity;

    RefreshListener(SpecialShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNumber = 1;
        activity.requestPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestPage();
    }
}
