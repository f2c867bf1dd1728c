/*
 * Merges one page of commission products into a tab's list and updates tabPages and the tab's
 * adapter. When the request ends, the tab's refresh state is closed.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import java.util.List;

/**
 * Puts one page of commission products into its tab. Rows from this page on are replaced, so a
 * page that arrives twice (cache, then network) is not listed twice; tabPages then points at the
 * next page.
 */
class UserCommissionsListener implements NetClient.OnNetResult {

    final MyMemberActivity activity;
    final int tabIndex;
    final int page;

    UserCommissionsListener(MyMemberActivity activity, int tabIndex, int page) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.page = page;
    }

    @Override
    public void onNetSuccess(Object result) {
        List<UserCommissionsResult.Products> products = ((UserCommissionsResult) result).getProducts();
        List<UserCommissionsResult.Products> list = activity.commissionLists.get(tabIndex);
        // For example, with pageSize 20 and page 2 on a 15-row list, start is clamped to 15, so
        // nothing is dropped. With 30 rows, rows 20 to 29 are dropped first.
        int start = Math.min((page - 1) * activity.pageSize, list.size());
        list.subList(start, list.size()).clear();
        if (products != null && products.size() > 0) {
            list.addAll(products);
            activity.tabPages[tabIndex] = page + 1;
        } else {
            // An empty page leaves tabPages at this page, so the next load or retry asks for it
            // again.
            activity.tabPages[tabIndex] = page;
        }
        MyMemberAdapter adapter = activity.adapters.get(tabIndex);
        // adapter.mode is passed back unchanged, so only the rows change.
        adapter.setProducts(list, adapter.mode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        // This runs in onNetResponse, so the refresh state also ends when onNetSuccess added
        // nothing.
        activity.fragments.get(tabIndex).finishRefresh();
    }

}
