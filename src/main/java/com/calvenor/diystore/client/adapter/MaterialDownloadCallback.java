/*
 * Reports a material download's result for one row of DownloadMaterialAdapter. Both outcomes
 * refresh the row's download button, and only success also records the resource among the
 * adapter's downloaded resources.
 */
package com.calvenor.diystore.client.adapter;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.net.result.SystemResourcesResult;

class MaterialDownloadCallback extends DownloadMaterialManager.DownloadCallBack {

    final DownloadMaterialAdapter adapter;
    final DownloadMaterialAdapter.ViewHolder holder;
    final SystemResourcesResult.Resources resources;

    MaterialDownloadCallback(DownloadMaterialAdapter adapter, DownloadMaterialAdapter.ViewHolder holder, SystemResourcesResult.Resources resources) {
        this.adapter = adapter;
        this.holder = holder;
        this.resources = resources;
    }

    @Override
    public void onSuccess() {
        adapter.updateDownloadButton(holder, true);
        // The resource is wrapped in a new LoadedResources, so this list holds that type rather
        // than the raw Resources.
        adapter.downloadedResources.add(new LoadedResources(resources));
    }

    @Override
    public void onFail() {
        adapter.updateDownloadButton(holder, false);
    }
}
