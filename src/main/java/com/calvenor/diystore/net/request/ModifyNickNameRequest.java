/*
 * Pairs the current session ID, read from UserManager at construction, with a new nickname.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyNickNameRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String nickName;

    public ModifyNickNameRequest(String nickName) {
        this.nickName = nickName;
    }
}
