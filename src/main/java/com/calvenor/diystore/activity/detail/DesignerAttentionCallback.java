/*
 * Once the follow request succeeds, sets isAttention to 1 on the activity's detailInfo and
 * refreshes the follow button text through DetailInfoCallback.showFollowState.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user now follows the designer.
 */
class DesignerAttentionCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;

    DesignerAttentionCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.detailInfo.setIsAttention(1);
        DetailInfoCallback.showFollowState(activity);
    }

    @Override
    public void onNetResponse() {
    }
}
