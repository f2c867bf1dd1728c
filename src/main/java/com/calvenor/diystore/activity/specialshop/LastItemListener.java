/*
 * Requests the next page of the special-shop list whenever the pull-to-refresh list reports its
 * last item visible, using the activity's current pageNumber.
 */
package com.calvenor.diystore.activity.specialshop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final SpecialShopListActivity activity;

    LastItemListener(SpecialShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.requestPage();
    }
}
