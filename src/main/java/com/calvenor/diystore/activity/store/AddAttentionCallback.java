/*
 * Runs when a follow request for a shop's owner succeeds: it marks that shop row's isCollected as
 * 1 and redraws ShopListActivity's shop list. onNetResponse does nothing.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/**
 * The user now follows the shop's owner: the row shows it as followed.
 */
class AddAttentionCallback implements NetClient.OnNetResult {
	final ShopListActivity activity;
	final ShopsByNameResult.Shops shop;

	AddAttentionCallback(ShopListActivity activity, ShopsByNameResult.Shops shop) {
		this.activity = activity;
		this.shop = shop;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// 1 is the value ShopAdapterItemListener tests, so the row's next tap unfollows instead.
		shop.setIsCollected(1);
		activity.shopAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
