/*
 * Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure. Its message
 * is the reason phrase of an error status the server answered with, or else describes the cause
 * (an IOException) of a request that did not complete.
 */
package com.lidroid.xutils.exception;

/**
 * This stub lacks xUtils' constructor that takes an exception code, and lacks getExceptionCode().
 */
public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
