/*
 * Opens OtherShopInfoActivity for the commenter from the adapter's context. The userId string is
 * parsed to an int and put under "userID", the same key ShopAdapterItemListener uses.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;

/**
 * 点头像打开评论者的店铺。
 */
class CommentHeadClickListener implements View.OnClickListener {
    final InfoCommentAdapter adapter;
    final String userId;

    CommentHeadClickListener(InfoCommentAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherShopInfoActivity.class);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId, so the
        // tap then fails before any screen opens.
        intent.putExtra("userID", Integer.parseInt(userId));
        adapter.context.startActivity(intent);
    }
}
