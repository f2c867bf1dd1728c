/*
 * Carries only the session ID, read from UserManager when the request is created.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class GetInvitationCodeRequest extends BaseRequest {
	String sessionID;
	
	public GetInvitationCodeRequest() {
		sessionID = UserManager.getInstance().getSessionId();
	}
}
