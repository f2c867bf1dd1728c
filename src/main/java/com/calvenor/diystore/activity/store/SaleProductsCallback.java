/*
 * Takes one page of the shop's best-selling products. Page 1 clears saleProducts, the products are
 * appended, and saleTotalPages and salePage are updated. The shared product adapter shows the list
 * only while tab 2 is selected. onNetResponse releases the refresh layout.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductsResult;

/**
 * Appends one page of the shop's best-selling products (tab 2). Page 1 replaces what was there.
 */
class SaleProductsCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;
	final int page;

	SaleProductsCallback(OtherShopInfoActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ProductsResult result = (ProductsResult) resultObject;
		if (page == 1) {
			activity.saleProducts.clear();
		}
		if (result.getProducts() != null) {
			activity.saleProducts.addAll(result.getProducts());
		}
		// E.g. 45 products at 20 a page give 3 pages.
		activity.saleTotalPages = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
		// The next pull-up on tab 2 asks for the page after this one. E.g. page 3 sets salePage to
		// 4.
		activity.salePage = page + 1;
		if (activity.selectedTab == 2) {
			activity.productAdapter.setProducts(activity.saleProducts);
			activity.productAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.refreshLayout.onRefreshComplete();
	}
}
