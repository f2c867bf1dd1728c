/*
 * Login response giving the session id and a flag that marks whether the user is new.
 */
package com.calvenor.diystore.net.result;

public class LoginResult extends BaseResult {
    String sessionID;
    int isNewUser;

    public String getSessionID() {
        return sessionID;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
