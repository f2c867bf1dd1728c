/*
 * After the like request succeeds, sets isLikedByMe to 1 on the activity's detailInfo and reuses
 * DetailInfoCallback.showLikeState to select the like button.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user now likes the product.
 */
class AddFavoriteCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;

    AddFavoriteCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.detailInfo.setIsLikedByMe(1);
        DetailInfoCallback.showLikeState(activity);
    }

    @Override
    public void onNetResponse() {
    }
}
