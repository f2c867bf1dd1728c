package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

class ShareDescriptionCallback implements NetClient.OnNetResult {

	final SaveAndShareActivity activity;
	final String photoUrl;
	final String url;
	final int channel;

	ShareDescriptionCallback(SaveAndShareActivity saveAndShareActivity,
			String s, String s1, int i) {
		activity = saveAndShareActivity;
		photoUrl = s;
		url = s1;
		channel = i;
	}

	@Override
	public void onNetSuccess(Object response) {
		// Builds the share info from the photo and link given at construction and the server's
		// description. The title is always the fixed string.
		ProductShareDescriptionResult productsharedescriptionresult = (ProductShareDescriptionResult) response;
		com.calvenor.diystore.activity.web.WebViewInterface.ShareInfo shareinfo = new com.calvenor.diystore.activity.web.WebViewInterface.ShareInfo();
		shareinfo.title = "\u5999\u624B\u5DE5\u574A"; // 妙手工坊
		shareinfo.photo = photoUrl;
		shareinfo.url = url;
		shareinfo.description = productsharedescriptionresult
				.getDescription();
		activity.dispatchShare(channel, shareinfo);
	}

	@Override
	public void onNetResponse() {
	}

}
