/*
 * Clears the follow flag of one liked-by row after the unfollow request succeeds, then redraws the
 * list.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user no longer follows the user in row position.
 */
class CancelAttentionCallback implements NetClient.OnNetResult {
    final ProductDetailLikeActivty activity;
    /**
     * The row index is fixed when the request starts; it must still match that row in likeAdapter
     * when the reply comes.
     */
    final int position;

    CancelAttentionCallback(ProductDetailLikeActivty activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.likeAdapter.getDesigners().get(position).setIsAttention(0);
        activity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
    }
}
