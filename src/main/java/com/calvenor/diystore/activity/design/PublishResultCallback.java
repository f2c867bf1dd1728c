package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;

import java.util.List;

class PublishResultCallback implements NetClient.OnNetResult {

	final SaveAndShareActivity activity;
	final int index;
	final String title;
	final String caption;

	PublishResultCallback(SaveAndShareActivity saveAndShareActivity, int i,
			String s, String s1) {
		activity = saveAndShareActivity;
		index = i;
		title = s;
		caption = s1;
	}

	@Override
	public void onNetSuccess(Object response) {
		ProductPublishInfoResult productpublishinforesult = (ProductPublishInfoResult) response;
		// The response must hold at least one image. Only the first image's address is passed on
		// to sharing.
		List list = productpublishinforesult.getImages();
		String s = ((com.calvenor.diystore.net.result.ProductPublishInfoResult.Images) list
				.get(0)).getImg();
		activity.shareProduct(index, title, s, caption);
	}

	@Override
	public void onNetResponse() {
	}

}
