/*
 * Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure. It carries
 * the HTTP status code when the server answered with an error status, or the cause (an
 * IOException) when the request did not complete.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** HTTP status code of the failed reply, 0 when no reply came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
