/*
 * Fakes download progress for one row. It steps the bar from 0 to 9 with a 20 ms pause at each
 * step, about 200 ms in total, then posts NotifyDownloadedRunnable to the UI thread.
 */
package com.calvenor.diystore.client.adapter;

class ProgressSimulator implements Runnable {

    final DownloadMaterialAdapter adapter;
    final DownloadMaterialAdapter.ViewHolder holder;

    ProgressSimulator(DownloadMaterialAdapter adapter, DownloadMaterialAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        for (int i = 0; i < 10; i++) {
            holder.progressBar.setProgress(i);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps going.
                e.printStackTrace();
            }
        }

        // notify download success
        adapter.activity.runOnUiThread(new NotifyDownloadedRunnable(this));
    }
}
