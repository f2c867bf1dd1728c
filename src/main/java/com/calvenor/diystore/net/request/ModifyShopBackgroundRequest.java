/*
 * Carries the session ID, captured when built, and the name of the background to set for the shop.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyShopBackgroundRequest extends BaseRequest {
	String sessionID;
	String backgroundName;
	
	public ModifyShopBackgroundRequest(String backgroundName) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.backgroundName = backgroundName;
	}

}
