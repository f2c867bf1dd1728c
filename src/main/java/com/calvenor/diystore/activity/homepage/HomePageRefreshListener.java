/*
 * Reloads the home page grid on either pull gesture by handing the activity to
 * RequestManager.queryHomeResources, which is given no page number.
 */
package com.calvenor.diystore.activity.homepage;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calvenor.diystore.net.request.RequestManager;

class HomePageRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    final HomePageActivity activity;

    HomePageRefreshListener(final HomePageActivity a) {
        activity = a;
    }

    @Override
    public void onPullDownToRefresh(
            final PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        RequestManager.queryHomeResources(activity);
    }

    @Override
    public void onPullUpToRefresh(
            final PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Pulling up sends the same request as pulling down, so it reloads the grid rather than
        // adding a further page.
        RequestManager.queryHomeResources(activity);
    }
}
