/*
 * When publish info arrives, takes the first image's URL and calls shareProduct with it, plus the
 * position, product id and share URL captured when the request was made.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;

import java.util.List;

class PublishResultCallback implements NetClient.OnNetResult {

	final SaveAndShareActivity activity;
	final int position;
	final String productID;
	final String shareUrl;

	PublishResultCallback(SaveAndShareActivity activity, int position,
			String productID, String shareUrl) {
		this.activity = activity;
		this.position = position;
		this.productID = productID;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onNetSuccess(Object response) {
		ProductPublishInfoResult result = (ProductPublishInfoResult) response;
		List images = result.getImages();
		// Expects at least one image; only the first is used, whatever the list's length.
		String productImg = ((com.calvenor.diystore.net.result.ProductPublishInfoResult.Images) images
				.get(0)).getImg();
		activity.shareProduct(position, productID, productImg, shareUrl);
	}

	@Override
	public void onNetResponse() {
	}

}
