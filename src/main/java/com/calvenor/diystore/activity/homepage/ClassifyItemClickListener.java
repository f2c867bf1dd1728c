/*
 * Sends clicks on a ClassifySlideFragment's product grid to the right screen. Tapping an item
 * opens the redesign flow for that product, and tapping its design control opens the product's URL
 * in WebViewActivity. Both handlers read the list the fragment's adapter holds at click time, so
 * the position refers to the products the grid shows.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Intent;

import com.calvenor.diystore.activity.design.RedesignGuider;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.ProductsGridViewAdapter;
import com.calvenor.diystore.net.result.HomeResourcesResult;

import java.util.List;

/**
 * 分类列表项点击监听
 */
class ClassifyItemClickListener implements ProductsGridViewAdapter.OnItemClickListener {

    final ClassifySlideFragment fragment;

    ClassifyItemClickListener(ClassifySlideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 调入DIY页面
     */
    @Override
    public void onItemClick(int position) {
        // The position is used as a list index with no bounds check; when the adapter has no list,
        // the click does nothing.
        List<HomeResourcesResult.ChoiceResult> results = fragment.adapter.getProducts();
        if (results != null) {
            HomeResourcesResult.ChoiceResult result = results.get(position);
            String productID = result.getProductID();

            // The guider is built on the fragment's host activity, and the product ID selects what
            // it loads.
            RedesignGuider guider = new RedesignGuider(fragment.getActivity());
            guider.loadProduct(productID);
        }
    }

    @Override
    public void onDesignClick(int position) {
        List<HomeResourcesResult.ChoiceResult> results = fragment.adapter.getProducts();
        if (results != null) {
            HomeResourcesResult.ChoiceResult result = results.get(position);
            String url = result.getUrl();

            Intent webIntent = new Intent(fragment.getActivity(),
                    WebViewActivity.class);
            // "url_key" is the extra key that HomePageActivity and MoreActivity also use when they
            // open WebViewActivity.
            webIntent.putExtra("url_key", url);
            fragment.startActivity(webIntent);
        }
    }
}
