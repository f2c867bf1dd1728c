/*
 * Opens OtherShopInfoActivity for the designer in the tapped row. It looks the row up in
 * ProductLikeListAdapter's designers list when the click happens.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;

/**
 * Opens the shop of the designer in the row.
 */
class LikeUserClickListener implements View.OnClickListener {
    final ProductLikeListAdapter adapter;
    final int position;

    LikeUserClickListener(ProductLikeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Guards against a designers list that shrank after binding. A stale position does nothing
        // instead of throwing.
        if (position < adapter.designers.size()) {
            Intent intent = new Intent(adapter.context, OtherShopInfoActivity.class);
            // getUserID() is put directly as the "userID" extra, with no parsing, unlike the
            // String ids in the avatar listeners.
            intent.putExtra("userID", adapter.designers.get(position).getUserID());
            adapter.context.startActivity(intent);
        }
    }
}
