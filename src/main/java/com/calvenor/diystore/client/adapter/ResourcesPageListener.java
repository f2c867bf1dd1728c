/*
 * Applies one page of fetched system resources to MyMaterialAdapter, then tells the refresh
 * fragment the load has finished.
 */
package com.calvenor.diystore.client.adapter;

import com.calvenor.diystore.common.widgets.SlideTabFragment;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SystemResourcesResult;

class ResourcesPageListener implements NetClient.OnNetResult {

    final MyMaterialAdapter adapter;
    final int page;
    final SlideTabFragment fragment;

    ResourcesPageListener(MyMaterialAdapter adapter, int page, SlideTabFragment fragment) {
        this.adapter = adapter;
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public void onNetSuccess(Object o) {
        SystemResourcesResult result = (SystemResourcesResult)o;
        if (page == 1) {
            // first page: start the list over
            adapter.resources.clear();
            // Page 1 puts a blank Resources at index 0, so fetched items start at index 1.
            adapter.resources.add(new SystemResourcesResult.Resources());
        }

        adapter.resources.addAll(result.getResources());
        adapter.notifyDataSetChanged();
        // The next request asks for the following page; after page 1 loads, pageIndex becomes 2.
        adapter.pageIndex = page + 1;
    }

    @Override
    public void onNetResponse() {
        // fragment may be null, and then no refresh is completed.
        if (fragment != null) {
            fragment.completeRefresh();
        }
    }
}
