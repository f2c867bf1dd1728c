/*
 * Registration response giving the session id for the new account.
 */
package com.calvenor.diystore.net.result;

public class RegisterResult extends BaseResult {
    String sessionID;

    public String getSessionID() {
        return sessionID;
    }
}
