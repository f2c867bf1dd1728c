package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.QueryProductFavoriteUsersResult;

/**
 * Appends the page of users just loaded (currentPage; page 1 replaces the list) and moves on to
 * the next page. The total gives the last page, e.g. 45 users at 20 a page give 3.
 */
class FavoriteUsersCallback implements NetClient.OnNetResult {
    final ProductDetailLikeActivty activity;

    FavoriteUsersCallback(ProductDetailLikeActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        QueryProductFavoriteUsersResult result = (QueryProductFavoriteUsersResult) resultObject;
        activity.favoriteUsersResult = result;
        if (activity.currentPage == 1) {
            activity.likeAdapter.getDesigners().clear();
        }
        if (result.getDesigners() != null) {
            activity.likeAdapter.getDesigners().addAll(result.getDesigners());
        }
        activity.lastPage = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
        activity.currentPage++;
        activity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        activity.userList.onRefreshComplete();
    }
}
