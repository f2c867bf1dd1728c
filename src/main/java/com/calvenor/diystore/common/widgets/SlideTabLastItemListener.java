/*
 * Forwards the pull-to-refresh list's last-item-visible event to the fragment's listener as a
 * load-more request; with no listener set, nothing happens.
 */
package com.calvenor.diystore.common.widgets;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SlideTabLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final SlideTabFragment fragment;

    SlideTabLastItemListener(SlideTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.listener != null) {
            fragment.listener.onLoadMore();
            Log.i("Pull", "onLastItemVisible");
        }
    }
}
