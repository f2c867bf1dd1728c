/*
 * Marks one liked-by row as followed after the follow request succeeds, using the row position
 * captured when the request was made.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user now follows the user in row position.
 */
class AddAttentionCallback implements NetClient.OnNetResult {
    final ProductDetailLikeActivty activity;
    /**
     * This is an index into likeAdapter.getDesigners(); it must still point at the same row when
     * the reply arrives.
     */
    final int position;

    AddAttentionCallback(ProductDetailLikeActivty activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.likeAdapter.getDesigners().get(position).setIsAttention(1);
        // Redraws the list so the row's button reflects isAttention 1.
        activity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
    }
}
