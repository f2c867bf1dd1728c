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
        List materials1 = DownloadMaterialManager.getLoadedResources(ResourceType.PATTERN);
        List materials0 = DownloadMaterialManager.getLoadedResources(ResourceType.BORDER);

        for (int i = 0; i < list.size(); i++) {
            int index = (Integer)list.get(i);
            // Each index must still be valid after the earlier removals. With indices in
            // descending order, for example [5, 3, 2], no pending index shifts.
            SystemResourcesResult.Resources resources = adapter.resources.remove(index);
            if (materials1.contains(resources)) {
                materials1.remove(resources);
            }

            if (materials0.contains(resources)) {
                materials0.remove(resources);
            }
        }

        DownloadMaterialManager.saveLoadedResources(ResourceType.PATTERN, materials1);
        DownloadMaterialManager.saveLoadedResources(ResourceType.BORDER, materials0);

        // The selection list is emptied once its entries are gone.
        list.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {

    }
}
