/*
 * Handles the product query response for one ClassifySlideFragment. On success it stores the
 * result and its choices on the fragment, pushes the choices into the adapter when one exists, and
 * moves the request's page index to 2. It then fires the fragment's success listener once.
 * onNetResponse ends the pull-to-refresh state.
 */
package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductsResult;

/**
 * 网络回调
 */
class ProductsNetListener implements NetClient.OnNetResult {

    final ClassifySlideFragment fragment;
    ClassifySlideFragment.OnRefreshProductsSuccessListener successListener;

    ProductsNetListener(ClassifySlideFragment fragment) {
        this.fragment = fragment;
        // Captured at construction, so a listener set on the fragment after this callback is
        // created is not called by it.
        this.successListener = fragment.successListener;
    }

    @Override
    public void onNetSuccess(Object result) {
        fragment.result = (ProductsResult) result;
        fragment.choiceResults = fragment.result.getChoiceResult();

        // The adapter can still be null here; the result is kept on the fragment either way.
        if (fragment.adapter != null) {
            fragment.adapter.setProducts(fragment.choiceResults);
            fragment.adapter.notifyDataSetChanged();
        }

        // The list just loaded is page 1, so the next loadMore asks for page 2.
        fragment.request.setPageIndex("2");

        if (successListener != null) {
            successListener.onRefreshSuccess();
            // Clearing the fragment's field lets the listener run only once from the fragment's
            // side; this instance still holds its own reference.
            fragment.successListener = null;
        }
    }

    @Override
    public void onNetResponse() {
        if (fragment.pullRefresh != null) {
            fragment.pullRefresh.onRefreshComplete();
        }
    }

}
