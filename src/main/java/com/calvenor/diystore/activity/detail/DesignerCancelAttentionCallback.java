/*
 * Once the unfollow request succeeds, sets isAttention to 0 on the activity's detailInfo and
 * refreshes the follow button text through DetailInfoCallback.showFollowState.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user no longer follows the designer.
 */
class DesignerCancelAttentionCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;

    DesignerCancelAttentionCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.detailInfo.setIsAttention(0);
        DetailInfoCallback.showFollowState(activity);
    }

    @Override
    public void onNetResponse() {
    }
}
