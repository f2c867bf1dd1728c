/*
 * Takes the session ID from the caller rather than from UserManager.
 */
package com.calvenor.diystore.net.request;

public class LogoutRequest extends BaseRequest {
    String sessionID;

    public LogoutRequest(String sessionID) {
        this.sessionID = sessionID;
    }
}
