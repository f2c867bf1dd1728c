/*
 * Passes the progress and outcome of a file download, received through the AjaxCallBack hooks, to
 * one row of DownloadMaterialAdapter. Progress goes to the row's bar, and success or failure goes
 * to updateDownloadButton.
 */
package com.calvenor.diystore.client.adapter;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class FileDownloadCallback extends AjaxCallBack {

    final DownloadMaterialAdapter adapter;
    final DownloadMaterialAdapter.ViewHolder holder;

    FileDownloadCallback(DownloadMaterialAdapter adapter, DownloadMaterialAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        onFileReceived((File)o);
    }

    @Override
    public void onLoading(long count, long current) {
        // Both counts are narrowed to int, and the bar's maximum is reset on every progress call,
        // so it follows the total the download reports.
        holder.progressBar.setMax((int)count);
        holder.progressBar.setProgress((int)current);
    }

    public void onFileReceived(File file) {
        adapter.updateDownloadButton(holder, true);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        adapter.updateDownloadButton(holder, false);
    }
}
