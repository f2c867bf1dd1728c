/*
 * Request identifying a single frame by the caller's ID.
 */
package com.calvenor.diystore.net.request;

public class QueryFrameRequest extends BaseRequest {
    String id;
    public QueryFrameRequest(String id) {
        super();
        this.id = id;
    }
}
