/*
 * Merges one page of special-selling results into SpecialShopListActivity's page list, then
 * rebuilds the adapter's flat resource list from all pages. The page number is captured at
 * construction, so a reply is stored under the page it was requested for even if pageNumber has
 * changed meanwhile.
 */
package com.calvenor.diystore.activity.specialshop;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;

import java.util.ArrayList;

class SpecialSellingCallback implements NetClient.OnNetResult {
    final SpecialShopListActivity activity;
    int page;

    SpecialSellingCallback(final SpecialShopListActivity activity) {
        this.activity = activity;
        page = this.activity.pageNumber;
    }

    @Override
    public void onNetSuccess(Object object) {
        if (null == activity.pages) {
            activity.pages = new ArrayList<SpecialShopListActivity.ResourcesPage>();
        }
        // Page 1 means a fresh load, so earlier pages are dropped. With the list now empty, 1 <= 0
        // fails and the reply is added at index 0.
        if (page == 1) {
            activity.pages.clear();
        }
        // Pages are held in page order, so a repeated reply replaces the page already loaded.
        if (page <= activity.pages.size()) {
            activity.pages.set(page - 1, activity.new ResourcesPage(page, (SpecialSellingResourcesResult) object));
        } else {
            // An append lands in the right slot only when page equals size + 1. For example, with
            // 2 pages held, a reply for page 3 goes to index 2.
            activity.pages.add(activity.new ResourcesPage(page, (SpecialSellingResourcesResult) object));
        }
        activity.pageNumber = page + 1;

        activity.adapter.setResources(activity.flattenResources(activity.pages));
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        // Stops the pull indicator once the reply has arrived.
        activity.refreshView.onRefreshComplete();
    }
}
