/*
 * Holds only the session ID, read from UserManager when the request is built.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryUserRichInfoRequest extends BaseRequest {
	String sessionID;
	
	public QueryUserRichInfoRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}
	
}
