/*
 * Takes one page of the shop's all-products list for OtherShopInfoActivity. It replaces or extends
 * allProducts, then recomputes the page count, the next page and the shown total. It hands the
 * list to the shared product adapter only while tab 0 is selected, so a reply for a hidden tab
 * just fills its list. onNetResponse ends the pull-to-refresh.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductsResult;

/**
 * Appends one page of all of the shop's products (tab 0). Page 1 replaces what was there.
 */
class AllProductsCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;
	final int page;

	AllProductsCallback(OtherShopInfoActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ProductsResult result = (ProductsResult) resultObject;
		if (page == 1) {
			activity.allProducts.clear();
		}
		// A null product list still updates the page counters and the total below.
		if (result.getProducts() != null) {
			activity.allProducts.addAll(result.getProducts());
		}
		// E.g. 45 products at 20 a page give 3 pages.
		activity.allTotalPages = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
		// The next pull-up asks for the page after this one. E.g. page 2 sets allPage to 3.
		activity.allPage = page + 1;
		activity.productCountView.setText(String.valueOf(result.getTotalRowCount()));
		if (activity.selectedTab == 0) {
			activity.productAdapter.setProducts(activity.allProducts);
			activity.productAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.refreshLayout.onRefreshComplete();
	}
}
