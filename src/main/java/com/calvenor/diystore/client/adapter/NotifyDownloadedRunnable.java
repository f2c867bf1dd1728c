/*
 * When run, marks the ProgressSimulator's row as downloaded by calling updateDownloadButton with
 * true.
 */
package com.calvenor.diystore.client.adapter;

class NotifyDownloadedRunnable implements Runnable {

    final ProgressSimulator task;

    NotifyDownloadedRunnable(ProgressSimulator task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.updateDownloadButton(task.holder, true);
    }
}
