/*
 * Fills the like list's adapter from one page of favorite users and moves the activity's paging
 * state (currentPage, lastPage) forward. The page is fixed when the activity builds the callback,
 * so a late reply still lands on its own page. The pull-to-refresh list is released on every
 * response.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.QueryProductFavoriteUsersResult;

/**
 * Appends the page of users asked for (currentPage when the call was made; page 1 replaces the
 * list) and moves on to the next page; a cached copy and the reply of the same page count once.
 * The total gives the last page, e.g. 45 users at 20 a page give 3.
 */
class FavoriteUsersCallback implements NetClient.OnNetResult {
    final ProductDetailLikeActivty activity;
    final int page;
    /**
     * Stays -1 until the first reply for a later page arrives. After that it holds the list size
     * from before that page was appended, e.g. 20, so a second reply clears rows 20 onward before
     * appending again.
     */
    int start = -1;

    FavoriteUsersCallback(ProductDetailLikeActivty activity) {
        this.activity = activity;
        this.page = activity.currentPage;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        QueryProductFavoriteUsersResult result = (QueryProductFavoriteUsersResult) resultObject;
        activity.favoriteUsersResult = result;
        if (page == 1) {
            activity.likeAdapter.getDesigners().clear();
        } else if (start < 0) {
            start = activity.likeAdapter.getDesigners().size();
        } else {
            int size = activity.likeAdapter.getDesigners().size();
            activity.likeAdapter.getDesigners().subList(Math.min(start, size), size).clear();
        }
        if (result.getDesigners() != null) {
            activity.likeAdapter.getDesigners().addAll(result.getDesigners());
        }
        // Rounds up, so a partly filled last page still counts; zero users give 0.
        activity.lastPage = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
        activity.currentPage = page + 1;
        activity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        activity.userList.onRefreshComplete();
    }
}
