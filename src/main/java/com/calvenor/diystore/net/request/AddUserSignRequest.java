/*
 * Request whose only field is the session ID, read from UserManager when the object is built.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddUserSignRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
}
