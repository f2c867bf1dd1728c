/*
 * Stand-in for afinal's http.AjaxCallBack: receives the progress and the outcome of
 * FinalHttp.download on the main thread.
 */
package net.tsz.afinal.http;

/**
 * afinal's class also has onStart and a progress(on, rate) setting; this one has neither.
 */
public abstract class AjaxCallBack<T> {

    /**
     * count is the total size in bytes (-1 when the server does not say), current the bytes done.
     * Comes at most once a second, plus once at the start and once at the end of the transfer.
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status of a failed reply, 0 when no reply came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
