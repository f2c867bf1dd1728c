/*
 * Takes one page of the shop's new-products list for OtherShopInfoActivity. It updates
 * newProducts, newTotalPages and newPage, and the shared product adapter shows the list only while
 * tab 1 is selected. Unlike the all-products reply, it leaves the product count view unchanged.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductsResult;

/**
 * Appends one page of the shop's new products (tab 1). Page 1 replaces what was there.
 */
class NewProductsCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;
	final int page;

	NewProductsCallback(OtherShopInfoActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ProductsResult result = (ProductsResult) resultObject;
		if (page == 1) {
			activity.newProducts.clear();
		}
		if (result.getProducts() != null) {
			activity.newProducts.addAll(result.getProducts());
		}
		// E.g. 45 products at 20 a page give 3 pages.
		activity.newTotalPages = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
		// The next pull-up on tab 1 asks for the following page. E.g. page 1 sets newPage to 2.
		activity.newPage = page + 1;
		if (activity.selectedTab == 1) {
			activity.productAdapter.setProducts(activity.newProducts);
			activity.productAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.refreshLayout.onRefreshComplete();
	}
}
