/*
 * Carries the image URL from the moment the share was asked for to the reply that brings its text,
 * so openShare has everything it needs at once.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

/**
 * Keeps the product's share text and link, then opens the share panel with imgUrl.
 */
class ShareDescriptionCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;
    final String imgUrl;

    ShareDescriptionCallback(ProductDetailActivity activity, String imgUrl) {
        this.activity = activity;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        ProductShareDescriptionResult result = (ProductShareDescriptionResult) resultObject;
        activity.shareDescription = result.getDescription();
        activity.shareUrl = result.getShareUrl();
        // openShare runs after both fields are stored, so it can read shareDescription and
        // shareUrl from the activity.
        activity.openShare(imgUrl);
    }

    @Override
    public void onNetResponse() {
    }
}
