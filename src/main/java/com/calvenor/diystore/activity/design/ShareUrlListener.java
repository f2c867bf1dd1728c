/*
 * Completes an upload result with its share link: when the share-description request succeeds, the
 * returned URL is written into the stored upload result.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

class ShareUrlListener implements NetClient.OnNetResult {
    final RedesignActivity activity;
    final UploadDesignProductResult result;

    ShareUrlListener(RedesignActivity activity, UploadDesignProductResult r) {
        this.activity = activity;
        result = r;
    }

    @Override
    public void onNetResponse() {

    }

    @Override
    public void onNetSuccess(Object r) {
        ProductShareDescriptionResult netResult =
            (ProductShareDescriptionResult) r;
        String shareUrl = netResult.getShareUrl();
        // The result object given to the constructor is changed in place, then handed to
        // buy-and-share.
        result.setShareUrl(shareUrl);
        activity.startBuyAndShare(result);
    }
}
