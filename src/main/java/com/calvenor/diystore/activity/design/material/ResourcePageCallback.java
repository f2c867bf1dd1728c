/*
 * Merges one page of resources into a tab's list: page 1 replaces the list and later pages append
 * to it. The tab's adapter is then refreshed and the tab's page flag moves on to the next page.
 * Every response closes the tab fragment's refresh indicator.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.util.List;

/**
 * 获取素材列表分页回调
 * 
 */
class ResourcePageCallback implements NetClient.OnNetResult {
    final DownloadMaterialActivity activity;
    final int tabIndex;
    final int page;

    ResourcePageCallback(DownloadMaterialActivity activity, int tabIndex, int page) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.page = page;
    }

    @Override
    public void onNetSuccess(Object obj) {
        SystemResourcesResult result = (SystemResourcesResult) obj;
        List<Resources> newResourceList = result.getResources();
        List<Resources> resourceList = activity.resourceLists.get(tabIndex);
        if (page == 1) {
            resourceList.clear();
        }
        resourceList.addAll(newResourceList);
        activity.adapters.get(tabIndex).setResources(resourceList);
        activity.adapters.get(tabIndex).notifyDataSetChanged();
        // For example, after page 1 loads the flag is 2, and onLoadMore then requests page 2.
        activity.pageFlags[tabIndex] = page + 1;
    }

    @Override
    public void onNetResponse() {
        activity.fragments.get(tabIndex).completeRefresh();
    }
}
