/*
 * Adapts a file download callback to a NetClient.OnNetResult listener. A successful result is cast
 * to File and passed on, and both outcomes report a response first; failure only logs and forwards
 * no error detail.
 */
package com.calvenor.diystore.activity.design.material;

import android.util.Log;

import com.calvenor.diystore.net.client.NetClient.OnNetResult;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 文件下载
 */
final class FileDownloadCallBack extends AjaxCallBack {
    final OnNetResult callback;

    FileDownloadCallBack(OnNetResult callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        onFileReceived((File) t);
    }

    public void onFileReceived(File file) {
        super.onSuccess(file);
        // The wrapped listener may be null, and then only the superclass handling runs.
        if (callback != null) {
            callback.onNetResponse();
            callback.onNetSuccess(file);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.i("downloadFile", "onFailure:" + t);
        if (callback != null) {
            callback.onNetResponse();
        }
    }
}
