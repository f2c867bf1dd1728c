/*
 * Holds just the session ID, captured when the request object is built.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMyShopInfoRequest extends BaseRequest {
	String sessionID;
	
	public QueryMyShopInfoRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}
}
