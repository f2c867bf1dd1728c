/*
 * Takes one page of ShopListActivity's hot shops. Page 1 clears hotShops, the shops are appended,
 * and hotPage and hotTotalPages move on. The adapter switches to this list only while tab 2 is
 * selected.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/**
 * Appends one page of hot shops (tab 2). The reply has no total, so a page shorter than pageSize
 * is taken as the last one.
 */
class HotShopsCallback implements NetClient.OnNetResult {
	final ShopListActivity activity;
	final int page;

	HotShopsCallback(ShopListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ShopsByNameResult result = (ShopsByNameResult) resultObject;
		if (page == 1) {
			activity.hotShops.clear();
		}
		int count = 0;
		if (result.getShops() != null) {
			count = result.getShops().size();
			activity.hotShops.addAll(result.getShops());
		}
		activity.hotPage = page + 1;
		// E.g. pageSize 20 on page 1: 20 shops give 2 total pages and 5 give 1. A null list counts
		// as 0.
		activity.hotTotalPages = count < activity.pageSize ? page : page + 1;
		if (activity.selectedTab == 2) {
			activity.shopAdapter.setShops(activity.hotShops);
			activity.shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.listView.onRefreshComplete();
	}
}
