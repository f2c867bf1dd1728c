/*
 * Takes one page of ShopListActivity's product shops and follows the same short-page rule as the
 * other shop tabs. On page 1 it also sets up the banner from the reply's ads. The banner is first
 * laid out with one placeholder drawable per ad, then shown and started, and only then are the ad
 * images loaded into its views. Pages after the first, or an empty ad list, leave the earlier ads
 * and banner as they were.
 */
package com.calvenor.diystore.activity.store;

import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends one page of product shops (tab 0). The reply has no total, so a page shorter than pageSize
 * is taken as the last one.
 */
class ProductShopsCallback implements NetClient.OnNetResult {
	final ShopListActivity activity;
	final int page;

	ProductShopsCallback(ShopListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ShopsByNameResult result = (ShopsByNameResult) resultObject;
		if (page == 1) {
			activity.productShops.clear();
		}
		int count = 0;
		if (result.getShops() != null) {
			count = result.getShops().size();
			activity.productShops.addAll(result.getShops());
		}
		activity.productPage = page + 1;
		// E.g. pageSize 20 on page 1: 20 shops give a total of 2 and 12 give 1.
		activity.productTotalPages = count < activity.pageSize ? page : page + 1;
		// The first page also carries the banner ads: one banner page per ad.
		if (page == 1 && result.getAds() != null && result.getAds().size() > 0) {
			activity.ads = result.getAds();
			List<Integer> resIDs = new ArrayList<Integer>();
			for (int i = 0; i < activity.ads.size(); i++) {
				// One placeholder per ad makes the banner build exactly one view for each ad.
				resIDs.add(R.drawable.banner_default);
			}
			activity.bannerView.setupLayoutByDrawable(resIDs);
			activity.bannerView.show();
			activity.startBanner(activity.bannerView, 5000);
			List<View> viewList = activity.bannerView.getViewList();
			// The loop is bounded by both sizes, so fewer views than ads leaves the extra ads
			// unshown rather than throwing.
			for (int i = 0; i < viewList.size() && i < activity.ads.size(); i++) {
				activity.getFinalBitmap().display(viewList.get(i), activity.ads.get(i).getImg());
			}
		}
		if (activity.selectedTab == 0) {
			activity.shopAdapter.setShops(activity.productShops);
			activity.shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.listView.onRefreshComplete();
	}
}
