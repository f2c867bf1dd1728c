/*
 * Carries only the session ID, captured at construction, to mark all notices read.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class SetAllNoticeReadRequest extends BaseRequest {
	String sessionID;
	
	public SetAllNoticeReadRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}

}
