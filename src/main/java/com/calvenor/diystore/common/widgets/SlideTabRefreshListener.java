/*
 * Bridges the pull-to-refresh grid's two gestures to the fragment's listener, checked for null on
 * each call: pulling down asks for a refresh, and pulling up asks for more items, the same call
 * the last-item listener makes.
 */
package com.calvenor.diystore.common.widgets;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SlideTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    final SlideTabFragment fragment;

    SlideTabRefreshListener(SlideTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        if (fragment.listener != null) {
            fragment.listener.onRefresh();
        }
    }

    /**
     * Pulling up and reaching the last item both call onLoadMore, so a listener may see both for
     * one scroll.
     */
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        if (fragment.listener != null) {
            fragment.listener.onLoadMore();
        }
    }
}
