package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.calvenor.diystore.net.result.ProductsResult;

import java.util.List;

/** Appends a loaded page of results to the sliding fragment. */
class ClassifyPageLoader implements NetClient.OnNetResult {
    final ClassifySlideFragment fragment;
    final int pageIndex;

    ClassifyPageLoader(final ClassifySlideFragment f, final int page) {
        fragment = f;
        pageIndex = page;
    }

    @Override
    public void onNetSuccess(final Object result) {
        // A second reply for a page already appended (two requests for the same page) is dropped.
        if (Integer.valueOf(fragment.request.getPageIndex()) > pageIndex) {
            return;
        }
        final List<HomeResourcesResult.ChoiceResult> newItems = ((ProductsResult) result).getChoiceResult();
        fragment.choiceResults.addAll(newItems);
        // The adapter gets the whole accumulated list, not just the new page.
        fragment.adapter.setProducts(fragment.choiceResults);
        fragment.adapter.notifyDataSetChanged();
        // The next request asks for the page after the one just loaded, e.g. loading page 3 sets
        // "4". It advances only on success, so a failed load asks for the same page again.
        fragment.request.setPageIndex(String.valueOf(pageIndex + 1));
    }

    @Override
    public void onNetResponse() {
        fragment.pullRefresh.onRefreshComplete();
    }
}
