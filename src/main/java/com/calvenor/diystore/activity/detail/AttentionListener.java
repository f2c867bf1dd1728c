/*
 * Routes a follow tap in the product's liked-by list. Login is required first. Then the row's
 * isAttention chooses between ProductDetailLikeActivty's addAttention and cancelAttention, whose
 * callbacks flip the flag and redraw.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Intent;

import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.ProductLikeListAdapter;
import com.calvenor.diystore.common.user.UserManager;

/**
 * A row's follow button follows the user, or unfollows when already followed (login first when
 * logged out).
 */
class AttentionListener implements ProductLikeListAdapter.onAttentListener {
    final ProductDetailLikeActivty activity;

    AttentionListener(ProductDetailLikeActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onAttent(int position) {
        if (!UserManager.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else if (activity.likeAdapter.getDesigners().get(position).getIsAttention() == 0) {
            activity.addAttention(position);
        } else {
            activity.cancelAttention(position);
        }
    }
}
