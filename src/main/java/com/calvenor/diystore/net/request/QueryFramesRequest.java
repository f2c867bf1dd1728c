/*
 * Carries a session ID supplied by the caller, not one read from UserManager.
 */
package com.calvenor.diystore.net.request;

public class QueryFramesRequest extends BaseRequest {
    String sessionID;

    public QueryFramesRequest(String sessionID) {
        super();
        this.sessionID = sessionID;
    }
}
