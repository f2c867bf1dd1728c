/*
 * Carries only the session ID, read once at construction, for the user's own shop.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMyShopBasicInfoRequest extends BaseRequest {
	String sessionID;
	
	public QueryMyShopBasicInfoRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}

}
