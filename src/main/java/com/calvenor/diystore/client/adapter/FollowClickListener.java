/*
 * Forwards a follow tap to ProductLikeListAdapter's attentListener.onAttent with the bound
 * position. The adapter field is read at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * Passes the row position to the follow listener; nothing happens while none is set.
 */
class FollowClickListener implements View.OnClickListener {
    final ProductLikeListAdapter adapter;
    /**
     * Row index captured when the row was bound; it is not checked against the list here.
     */
    final int position;

    FollowClickListener(ProductLikeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.attentListener != null) {
            adapter.attentListener.onAttent(position);
        }
    }
}
