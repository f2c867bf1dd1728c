/*
 * Same fields as QueryFramesRequest; only the type differs.
 */
package com.calvenor.diystore.net.request;

public class QueryFontFramesReauest extends QueryFramesRequest {
    public QueryFontFramesReauest(String sessionID) {
        super(sessionID);
    }
}
