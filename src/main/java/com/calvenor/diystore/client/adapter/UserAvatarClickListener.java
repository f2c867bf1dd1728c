/*
 * Opens OtherShopInfoActivity for the user who liked, sent through InfoLikeAdapter's context. The
 * String id is parsed to an int "userID" extra.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;

/**
 * 点头像打开点赞用户的店铺。
 */
class UserAvatarClickListener implements View.OnClickListener {
    final InfoLikeAdapter adapter;
    final String userId;

    UserAvatarClickListener(InfoLikeAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherShopInfoActivity.class);
        // A null or non-decimal userId makes parseInt throw NumberFormatException before the
        // activity starts.
        intent.putExtra("userID", Integer.parseInt(userId));
        adapter.context.startActivity(intent);
    }
}
