/*
 * After the unlike request succeeds, clears isLikedByMe on the activity's detailInfo and redraws
 * the like button through DetailInfoCallback.showLikeState.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user no longer likes the product.
 */
class DeleteFavoriteCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;

    DeleteFavoriteCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.detailInfo.setIsLikedByMe(0);
        DetailInfoCallback.showLikeState(activity);
    }

    @Override
    public void onNetResponse() {
    }
}
