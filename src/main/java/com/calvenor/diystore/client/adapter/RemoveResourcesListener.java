/*
 * Runs after a successful delete request. It removes each selected index from
 * MyMaterialAdapter.resources, drops the same entries from the saved pattern and border lists,
 * saves both lists, clears the selection list and redraws.
 */
package com.calvenor.diystore.client.adapter;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.List;

/**
 * Removes the deleted resources from the adapter and from both downloaded-material lists.
 */
class RemoveResourcesListener implements NetClient.OnNetResult {

    final MyMaterialAdapter adapter;
    final List list;

    RemoveResourcesListener(MyMaterialAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onNetSuccess(Object o) {
        // delete the cache data: the downloaded patterns ("1") and frames ("0") the designer lists.
        // Both lists are saved back below.
        List loadedPatterns = DownloadMaterialManager.getLoadedResources(ResourceType.PATTERN);
        List loadedFrames = DownloadMaterialManager.getLoadedResources(ResourceType.BORDER);

        for (int i = 0; i < list.size(); i++) {
            // Indices are removed in the order stored in list. Each removal shifts every later
            // item down by one, so each index counts against the list as earlier removals left it.
            int index = (Integer)list.get(i);
            SystemResourcesResult.Resources resources = adapter.resources.remove(index);
            // contains and remove match by Resources.equals, so a saved list that lacks the entry
            // stays unchanged.
            if (loadedPatterns.contains(resources)) {
                loadedPatterns.remove(resources);
            }

            if (loadedFrames.contains(resources)) {
                loadedFrames.remove(resources);
            }
        }

        DownloadMaterialManager.saveLoadedResources(ResourceType.PATTERN, loadedPatterns);
        DownloadMaterialManager.saveLoadedResources(ResourceType.BORDER, loadedFrames);

        // Clears the list object given to the constructor, so the caller's selection becomes empty
        // as well.
        list.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {

    }
}
