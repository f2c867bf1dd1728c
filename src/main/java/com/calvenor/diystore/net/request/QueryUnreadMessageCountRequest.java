/*
 * Carries only the session ID, captured once when the request is constructed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryUnreadMessageCountRequest extends BaseRequest {
	String sessionID;
	
	public QueryUnreadMessageCountRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}

}
