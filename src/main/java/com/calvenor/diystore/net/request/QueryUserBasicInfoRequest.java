/*
 * Request whose only field is the session ID, read from UserManager at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryUserBasicInfoRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();

}
