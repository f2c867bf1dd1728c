/*
 * Stand-in for xUtils 2's HttpRequest; only its HttpMethod enum is used, and HttpUtils sends POST
 * only.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        /**
         * POST is the only value here; xUtils' HttpMethod also has GET, PUT, DELETE and others.
         */
        POST
    }
}
