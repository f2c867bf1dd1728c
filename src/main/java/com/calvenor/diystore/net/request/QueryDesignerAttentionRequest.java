/*
 * Carries the session ID, read at construction, and the user ID whose attention status is queried.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryDesignerAttentionRequest extends BaseRequest {
	String sessionID;
	String userID;
	
	public QueryDesignerAttentionRequest(String userID) {
		sessionID = UserManager.getInstance().getSessionId();
		this.userID = userID;
	}

}
