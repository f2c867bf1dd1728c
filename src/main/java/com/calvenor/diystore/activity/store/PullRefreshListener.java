/*
 * Pull listener for OtherShopInfoActivity's product grid. Pulling down reloads nothing and only
 * ends the refresh. Pulling up asks the activity for the next page of whichever tab is selected.
 */
package com.calvenor.diystore.activity.store;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up loads the next page of the selected tab: 0 all, 1 new, 2 best-selling.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
	final OtherShopInfoActivity activity;

	PullRefreshListener(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// The refresh is ended at once; nothing else would end it for a pull-down.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// A selectedTab outside 0 to 2 loads nothing and leaves the pull-up refresh running.
		switch (activity.selectedTab) {
		case 0:
			activity.loadAllProducts();
			break;
		case 1:
			activity.loadNewProducts();
			break;
		case 2:
			activity.loadSaleProducts();
			break;
		}
	}
}
