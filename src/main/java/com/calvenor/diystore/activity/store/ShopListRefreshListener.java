/*
 * Pull listener for ShopListActivity's list. Pulling down resets the paging state before
 * reloading, so every tab starts again from page 1. Pulling up loads the next page only for the
 * tab shown, and an unknown tab loads nothing.
 */
package com.calvenor.diystore.activity.store;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down starts all lists again from page 1; pulling up loads the next page of the selected
 * tab (0 product shops, 1 best-selling, 2 hot).
 */
class ShopListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ShopListActivity activity;

	ShopListRefreshListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.resetState();
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (activity.selectedTab) {
		case 0:
			// A type other than 0/1/2 lists only that type, as loadData does.
			String type = activity.type;
			// E.g. type "1" passes false; type "7" passes true.
			activity.loadShops(!("0".equals(type) || "1".equals(type) || "2".equals(type)));
			break;
		case 1:
			activity.loadBestSale();
			break;
		case 2:
			activity.loadHot();
			break;
		}
	}
}
