/*
 * Registers a device token together with the session ID read at construction and a fixed terminal
 * type string.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class SetDeviceTokenRequest extends BaseRequest {
	String terminalType;
	String sessionID;
	String deviceToken;
	
	public SetDeviceTokenRequest(String deviceToken) {
		this.terminalType = "3";
		this.sessionID = UserManager.getInstance().getSessionId();
		this.deviceToken = deviceToken;
	}

}
