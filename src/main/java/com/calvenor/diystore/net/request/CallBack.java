/*
 * Result callback that hands the parsed reply to onSuccess as a plain Object that callers must
 * cast, and the error with a message to onFailure.
 */
package com.calvenor.diystore.net.request;

/**
 * Outcome of a request for callers that take success and failure apart. RequestManager adapts it
 * onto NetClient: a parsed reply goes to onSuccess, a failed connection to onFailure.
 */
public interface CallBack {
    public void onSuccess(Object result);

    public void onFailure(Throwable error, String message);
}
