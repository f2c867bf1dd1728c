/*
 * Takes the shop's basic info for OtherShopInfoActivity and stores it with the nick name. It fills
 * the name, title, avatar, background and fan count, and gives the info to the product adapter.
 * Only then does it enable pull-up paging and load the products, because those requests depend on
 * this reply and so cannot start alongside it.
 */
package com.calvenor.diystore.activity.store;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.OtherShopBasicInfoResult;

/**
 * Fills the shop header from the basic info, then loads the three product lists, which need the
 * shop id from this reply.
 */
class OtherShopInfoCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;

	OtherShopInfoCallback(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		OtherShopBasicInfoResult info = (OtherShopBasicInfoResult) resultObject;
		activity.shopInfo = info;
		activity.nickName = info.getNickName();
		activity.usernameView.setText(info.getNickName());
		activity.navBar.setTitle(info.getNickName());
		activity.getFinalBitmap().display(activity.userHeadView, info.getUserHeadImage());
		activity.getFinalBitmap().display(activity.bgView, info.getBackground());
		activity.fansCountView.setText(String.valueOf(info.getFansCount()));
		activity.productAdapter.setShopInfo(info);
		// Paging needs the shop id, so pulling up is allowed only from now on.
		activity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Runs after shopInfo is stored and paging is enabled, so the product requests and their
		// replies find both in place.
		activity.loadProducts();
	}

	@Override
	public void onNetResponse() {
	}
}
