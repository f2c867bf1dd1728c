/*
 * Carries a caller-supplied session ID rather than one read from UserManager.
 */
package com.calvenor.diystore.net.request;

public class QueryUserSummaryRequest extends BaseRequest{
    String sessionID;
    public QueryUserSummaryRequest(String sessionID) {
        super();
        this.sessionID = sessionID;
    }
}
