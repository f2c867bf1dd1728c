/*
 * Copies the reply's share link and text into OtherShopInfoActivity's shareUrl and description,
 * replacing earlier values. Nothing is shown here, and until this reply arrives those fields keep
 * whatever they held.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

/**
 * Keeps the shop's share text and link for the share button.
 */
class ShareDescriptionCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;

	ShareDescriptionCallback(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ProductShareDescriptionResult result = (ProductShareDescriptionResult) resultObject;
		activity.shareUrl = result.getShareUrl();
		activity.description = result.getDescription();
	}

	@Override
	public void onNetResponse() {
	}
}
