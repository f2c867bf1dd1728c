/*
 * Asks about an owner ID for the current session, whose ID is read from UserManager at
 * construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class IsMyResourceRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String ownerID;

    public IsMyResourceRequest(String ownerID) {
        this.ownerID = ownerID;
    }
}
