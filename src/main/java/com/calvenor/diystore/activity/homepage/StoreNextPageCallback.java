package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/** Appends the next page of shops. */
class StoreNextPageCallback implements NetClient.OnNetResult {
    final SearchStoreActivity activity;
    final int pageIndex;

    StoreNextPageCallback(final SearchStoreActivity s, final int page) {
        activity = s;
        pageIndex = page;
    }

    @Override
    public void onNetSuccess(final Object result) {
        // A second reply for a page already appended (two requests for the same page) is dropped.
        if (Integer.valueOf(activity.request.getPageIndex()) > pageIndex) {
            return;
        }
        // This advances only on success, e.g. after page 3 the next request asks for "4". A failed
        // load asks for the same page again.
        activity.request.setPageIndex(String.valueOf(pageIndex + 1));
        // appendShops appends to the rows already shown.
        activity.adapter.appendShops(((ShopsByNameResult) result).getShops());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        activity.refreshListView.onRefreshComplete();
    }
}
