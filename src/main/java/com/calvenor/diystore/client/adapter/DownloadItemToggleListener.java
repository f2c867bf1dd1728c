/*
 * Click listener that captures an adapter, a row position and that row's view holder, and on each
 * click passes the position and holder to the adapter's startDownload.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

class DownloadItemToggleListener implements View.OnClickListener {

    final DownloadMaterialAdapter adapter;
    final int position;
    final DownloadMaterialAdapter.ViewHolder holder;

    DownloadItemToggleListener(DownloadMaterialAdapter adapter, int position, DownloadMaterialAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.startDownload(position, holder);
    }
}
