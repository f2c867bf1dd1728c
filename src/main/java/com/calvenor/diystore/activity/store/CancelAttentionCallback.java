/*
 * Runs when an unfollow request for a shop's owner succeeds. It sets that shop's isCollected to 0
 * and redraws the shop list, so ShopAdapterItemListener's next tap on the row follows again.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/**
 * The user no longer follows the shop's owner: the row shows it as not followed.
 */
class CancelAttentionCallback implements NetClient.OnNetResult {
	final ShopListActivity activity;
	final ShopsByNameResult.Shops shop;

	CancelAttentionCallback(ShopListActivity activity, ShopsByNameResult.Shops shop) {
		this.activity = activity;
		this.shop = shop;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		shop.setIsCollected(0);
		activity.shopAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
