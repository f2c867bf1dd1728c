/*
 * Handles the reply to a first-page shop query. It replaces the list's rows and moves the request
 * on to page 2, so the next page load asks for page 2.
 */
package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/** Applies the first page of shops. */
class StoreFirstPageCallback implements NetClient.OnNetResult {
    final SearchStoreActivity activity;

    StoreFirstPageCallback(final SearchStoreActivity s) {
        activity = s;
    }

    @Override
    public void onNetSuccess(final Object result) {
        activity.request.setPageIndex("2");
        activity.adapter.setShops(((ShopsByNameResult) result).getShops());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        // Ends the pull-to-refresh indicator.
        activity.refreshListView.onRefreshComplete();
    }
}
