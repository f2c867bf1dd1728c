/*
 * Forwards a tap on a ProductsGridViewAdapter cell's design button to listener.onItemClick. The
 * listener is read at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * Without a listener, the click is ignored.
 */
class ProductsGridDesignButtonClickListener implements View.OnClickListener {

    final ProductsGridViewAdapter adapter;
    /**
     * Cell index as bound; it is not checked against the adapter's data here.
     */
    final int position;

    ProductsGridDesignButtonClickListener(ProductsGridViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The position is the one captured when the view was bound.
            adapter.listener.onItemClick(position);
        }
    }
}
