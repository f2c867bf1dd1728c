package com.calvenor.diystore.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/** Delivers a shop search result to SearchStoreActivity. */
class ShopSearchCallback implements NetClient.OnNetResult {
    final SearchActivity.SearchExecutor state;
    final String query;

    ShopSearchCallback(final SearchActivity.SearchExecutor s, final String q) {
        state = s;
        query = q;
    }

    /** Set in onNetResponse, which NetClient calls before onNetSuccess. */
    boolean showing;

    @Override
    public void onNetSuccess(final Object result) {
        // Open the result page only if the progress dialog was not dismissed meanwhile. A failed
        // search stages nothing and so opens nothing.
        if (!TextUtils.isEmpty(query) && showing) {
            // The request and result are kept statically, before the store page that reads them
            // starts.
            SearchStoreActivity.setPendingRequest(state.shopsRequest);
            SearchStoreActivity.setPendingResult((ShopsByNameResult) result);
            // Unlike the product search, no query extra is passed; the page gets everything from
            // the staged request.
            final Intent intent = new Intent(state.activity, SearchStoreActivity.class);
            state.activity.startActivity(intent);
        }
    }

    @Override
    public void onNetResponse() {
        // This must be read before dismissProgress below, which would otherwise make it always
        // false.
        showing = DialogUtils.getInstance().isProgressShowing();
        // The dialog is dismissed in every case, including an empty query.
        DialogUtils.getInstance().dismissProgress();
    }
}
