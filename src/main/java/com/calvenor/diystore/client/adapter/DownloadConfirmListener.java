/*
 * Dialog button callback that starts a confirmed download in DownloadMaterialAdapter. It hands
 * startDownload the row position and the view holder that were captured when the dialog was built.
 */
package com.calvenor.diystore.client.adapter;

import android.content.DialogInterface;

/**
 * Dialog listener that calls startDownload with the captured position and holder. The which
 * argument is ignored.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadMaterialAdapter adapter;
    final int position;
    /**
     * Passed to startDownload together with position, exactly as captured at dialog creation.
     */
    final DownloadMaterialAdapter.ViewHolder holder;

    DownloadConfirmListener(DownloadMaterialAdapter adapter, int position, DownloadMaterialAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.startDownload(position, holder);
    }
}
