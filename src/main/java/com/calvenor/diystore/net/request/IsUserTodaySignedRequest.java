/*
 * Request carrying only the current session ID, read at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class IsUserTodaySignedRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
}
