/*
 * Holds only the session ID, which is read from UserManager during construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMessageResourcesRequest extends BaseRequest {
	String sessionID;
	
	public QueryMessageResourcesRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}
}
