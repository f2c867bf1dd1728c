/*
 * Sends message settings for a device token, with the session ID captured when built and the same
 * fixed terminal type string as token registration.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class SetMessageStrategyRequest extends BaseRequest {
	String terminalType;
	String sessionID;
	String deviceToken;
	String settings;

	public SetMessageStrategyRequest(String deviceToken, String settings) {
		this.terminalType = "3";
		this.sessionID = UserManager.getInstance().getSessionId();
		this.deviceToken = deviceToken;
		this.settings = settings;
	}

}
