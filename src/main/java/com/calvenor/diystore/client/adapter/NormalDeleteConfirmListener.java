/*
 * Handles the confirm button of a delete dialog for one position of NormalMaterialAdapter. It
 * removes the material, deletes its download when the adapter's type is 3, saves the shortened
 * list, and sets the activity result to OK before redrawing.
 */
package com.calvenor.diystore.client.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.net.result.SystemResourcesResult;

class NormalDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NormalMaterialAdapter adapter;
    final int position;

    NormalDeleteConfirmListener(NormalMaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemResourcesResult.Resources resources = adapter.materials.remove(position);
        if (adapter.materialType == 3) {
            DownloadMaterialManager.deleteDownloaded(resources);
        }

        // The list is saved after the removal, so the stored list for this type no longer holds
        // the deleted entry.
        DownloadMaterialManager.saveLoadedResources(adapter.materialType, adapter.materials);
        // As with deleteSelected, the download screen reloads its downloaded marks on this result.
        adapter.activity.setResult(Activity.RESULT_OK);

        adapter.notifyDataSetChanged();
    }
}
