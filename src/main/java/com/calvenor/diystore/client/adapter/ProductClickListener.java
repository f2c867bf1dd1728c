/*
 * Opens ProductDetailActivity for the product bound to a ProductGridAdapter cell. It passes
 * getProductID() as the "product_id" extra.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.net.result.ProductsResult;

/**
 * Opens the detail screen of the product in the cell.
 */
class ProductClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    /**
     * The product object itself is captured, not a position, so a tap opens the product that was
     * bound even if the adapter's data changed afterwards.
     */
    final ProductsResult.Products product;

    ProductClickListener(ProductGridAdapter adapter, ProductsResult.Products product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("product_id", product.getProductID());
        adapter.context.startActivity(intent);
    }
}
