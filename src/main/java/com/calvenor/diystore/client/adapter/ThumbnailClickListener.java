/*
 * Opens ProductDetailActivity for the wardrobe product whose thumbnail was tapped. It does the
 * same lookup as ItemContentClickListener, reading the adapter's products list at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.detail.ProductDetailActivity;

/**
 * 点缩略图打开商品详情。
 */
class ThumbnailClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    final int position;

    ThumbnailClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A position beyond the current list, after rows were removed, makes the tap do nothing
        // instead of throwing.
        if (position < adapter.products.size()) {
            Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
            // The numeric id is sent as a String "product_id" extra.
            intent.putExtra("product_id", String.valueOf(adapter.products.get(position).getId()));
            adapter.context.startActivity(intent);
        }
    }
}
