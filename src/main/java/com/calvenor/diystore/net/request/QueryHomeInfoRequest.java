/*
 * Carries only the session ID, captured once when the request is created.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryHomeInfoRequest extends BaseRequest {
	String sessionID;
	
	public QueryHomeInfoRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}

}
