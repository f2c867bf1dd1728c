/*
 * Builds share content once the share description arrives. A ShareInfo is filled with a fixed
 * title, the photo and page URLs captured at construction and the server's description, then
 * dispatched to the chosen channel.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

class ShareDescriptionCallback implements NetClient.OnNetResult {

	final SaveAndShareActivity activity;
	final String photoUrl;
	final String url;
	final int channel;

	ShareDescriptionCallback(SaveAndShareActivity activity,
			String photoUrl, String url, int channel) {
		this.activity = activity;
		this.photoUrl = photoUrl;
		this.url = url;
		this.channel = channel;
	}

	@Override
	public void onNetSuccess(Object response) {
		// The response is cast without a check, so it must be a ProductShareDescriptionResult.
		ProductShareDescriptionResult result = (ProductShareDescriptionResult) response;
		com.calvenor.diystore.activity.web.WebViewInterface.ShareInfo info = new com.calvenor.diystore.activity.web.WebViewInterface.ShareInfo();
		info.title = "\u5999\u624B\u5DE5\u574A"; // 妙手工坊
		info.photo = photoUrl;
		info.url = url;
		info.description = result
				.getDescription();
		activity.dispatchShare(channel, info);
	}

	@Override
	public void onNetResponse() {
	}

}
