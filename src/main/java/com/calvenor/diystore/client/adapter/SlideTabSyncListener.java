/*
 * Routes the slide tab's refresh and load-more gestures to MyMaterialAdapter.loadUserResources
 * with the adapter's current pageIndex. Both gestures make the same call, and onViewReady does
 * nothing.
 */
package com.calvenor.diystore.client.adapter;

import com.calvenor.diystore.common.widgets.SlideTabFragment;

class SlideTabSyncListener implements SlideTabFragment.SlideTabListener {

    final MyMaterialAdapter adapter;
    final SlideTabFragment fragment;

    SlideTabSyncListener(MyMaterialAdapter adapter, SlideTabFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onRefresh() {
        adapter.loadUserResources(fragment, adapter.pageIndex);
    }

    @Override
    public void onLoadMore() {
        adapter.loadUserResources(fragment, adapter.pageIndex);
    }
}
