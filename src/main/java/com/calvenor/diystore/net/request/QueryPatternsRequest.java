/*
 * Carries a caller-supplied session ID; same shape as QueryFramesRequest but a separate type.
 */
package com.calvenor.diystore.net.request;

public class QueryPatternsRequest extends BaseRequest {
    String sessionID;

    public QueryPatternsRequest(String sessionID) {
        super();
        this.sessionID = sessionID;
    }
}
