package com.calvenor.diystore.client.adapter;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.net.result.SystemResourcesResult;

/**
 * Links one download to the row holder it began from. If that view is reused for another item
 * before completion, the adapter drops the updates.
 */
class DownloadProgressCallback extends DownloadMaterialManager.DownloadCallBack {

    final DownloadMaterialAdapter adapter;
    final DownloadMaterialAdapter.ViewHolder holder;
    final SystemResourcesResult.Resources resources;

    DownloadProgressCallback(DownloadMaterialAdapter adapter,
                             DownloadMaterialAdapter.ViewHolder holder, SystemResourcesResult.Resources resources) {
        this.adapter = adapter;
        this.holder = holder;
        this.resources = resources;
    }

    @Override
    public void onFinish() {
        // Resets the row's button whenever the manager reports the download finished.
        adapter.resetButton(holder);
    }

    @Override
    public void onSuccess() {
        // Marks the row as succeeded, then records the resource in adapter.downloadedResources as
        // a LoadedResources.
        adapter.updateDownloadButton(holder, true);
        adapter.downloadedResources.add(new LoadedResources(resources));
    }

    @Override
    public void onFail() {
        // Marks the row as failed; nothing is added to downloadedResources.
        adapter.updateDownloadButton(holder, false);
    }
}
