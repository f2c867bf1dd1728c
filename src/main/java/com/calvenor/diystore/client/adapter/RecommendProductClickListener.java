/*
 * Opens a recommended product's page in WebViewActivity when the product is clicked.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.net.result.ShopsByNameResult;

class RecommendProductClickListener implements View.OnClickListener {

    final SearchStoreAdapter adapter;
    final ShopsByNameResult.Shops.RecommendProducts products;
    final ViewGroup group;

    RecommendProductClickListener(SearchStoreAdapter adapter, ShopsByNameResult.Shops.RecommendProducts products, ViewGroup group) {
        this.adapter = adapter;
        this.products = products;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from products at click time, not when the listener is built.
        String productUrl = products.getUrl();
        // The activity is started from the group's context, not from the clicked view v.
        Intent intent = new Intent(group.getContext(), WebViewActivity.class);
        intent.putExtra("url_key", productUrl);
        group.getContext().startActivity(intent);
    }
}
