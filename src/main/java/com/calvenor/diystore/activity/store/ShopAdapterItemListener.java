/*
 * Click handler for rows in ShopListActivity's shop adapter. Both actions read the shop from the
 * adapter's current list, so position must index the list being shown. A logged-out follow tap
 * only opens LoginActivity; the follow is not retried after login.
 */
package com.calvenor.diystore.activity.store;

import android.content.Intent;

import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.ShoplistAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.util.List;

/**
 * A shop row's avatar opens that shop; its follow button follows or unfollows the owner (login
 * first when logged out).
 */
class ShopAdapterItemListener implements ShoplistAdapter.OnUserClickListener {
	final ShopListActivity activity;

	ShopAdapterItemListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(int position) {
		ShopsByNameResult.Shops shop = activity.shopAdapter.getShops().get(position);
		Intent intent = new Intent(activity, OtherShopInfoActivity.class);
		// CommentHeadClickListener uses the same "userID" key, with an int, to open a shop.
		intent.putExtra("userID", shop.getUserID());
		activity.startActivity(intent);
	}

	@Override
	public void onFollowClick(int position) {
		if (!UserManager.getInstance().isLogin()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		List<ShopsByNameResult.Shops> shops = activity.shopAdapter.getShops();
		// 1 means already followed, as the adapter shows it.
		if (shops.get(position).getIsCollected() == 1) {
			// The whole list goes along with the position, so the activity can pick the row to
			// change.
			activity.cancelAttention(position, shops);
		} else {
			activity.addAttention(position, shops);
		}
	}
}
