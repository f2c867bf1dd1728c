/*
 * Takes one page of ShopListActivity's best-selling shops. Page 1 clears bestSaleShops, the page's
 * shops are appended, and the next page and the page count are updated. The shared shop adapter
 * switches to this list only while tab 1 is selected.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/**
 * Appends one page of best-selling shops (tab 1). The reply has no total, so a page shorter than pageSize
 * is taken as the last one.
 */
class BestSaleShopsCallback implements NetClient.OnNetResult {
	final ShopListActivity activity;
	final int page;

	BestSaleShopsCallback(ShopListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ShopsByNameResult result = (ShopsByNameResult) resultObject;
		if (page == 1) {
			activity.bestSaleShops.clear();
		}
		int count = 0;
		if (result.getShops() != null) {
			count = result.getShops().size();
			activity.bestSaleShops.addAll(result.getShops());
		}
		activity.bestSalePage = page + 1;
		// E.g. pageSize 20 on page 3: 20 shops give a total of 4, one past this page, and 7 shops
		// give 3. A null list counts as 0.
		activity.bestSaleTotalPages = count < activity.pageSize ? page : page + 1;
		if (activity.selectedTab == 1) {
			activity.shopAdapter.setShops(activity.bestSaleShops);
			activity.shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.listView.onRefreshComplete();
	}
}
