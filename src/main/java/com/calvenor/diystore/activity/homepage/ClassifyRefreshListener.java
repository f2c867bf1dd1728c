/*
 * Connects both pull gestures on the fragment's grid to loading. Pulling down starts again from
 * the first page, and pulling up appends the next page through the same loadMore used on reaching
 * the last item.
 */
package com.calvenor.diystore.activity.homepage;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * refresh listener
 */
class ClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {

    final ClassifySlideFragment fragment;

    ClassifyRefreshListener(ClassifySlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Drops the held result before reloading, so the first-page load does not start from the
        // earlier response.
        fragment.result = null;
        fragment.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        fragment.loadMore();
    }

}
