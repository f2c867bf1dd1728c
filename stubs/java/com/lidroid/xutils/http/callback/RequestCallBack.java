/*
 * Stand-in for xUtils 2's RequestCallBack: receives the progress and the outcome of
 * HttpUtils.send, always on the main thread. rate is the least time in milliseconds between two
 * onLoading calls (the first and the last report of the upload and of the download always come).
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    private final int rate;

    /**
     * This is the only constructor here; xUtils' RequestCallBack also has a no-argument one with a
     * default rate.
     */
    public RequestCallBack(int rate) {
        this.rate = rate;
    }

    public final int getRate() {
        return rate;
    }

    /** Bytes done of total, for the request body (isUploading true) and then the reply. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
