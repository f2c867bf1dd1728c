/*
 * Carries a name, user type, device token and fixed terminal type; the constructor overwrites the
 * userType default with its argument.
 */
package com.calvenor.diystore.net.request;

public class UpdateLoginStatusRequest extends BaseRequest {
	String userType = "1";
	String terminalType;
	
	String name;
	String deviceToken;

	public UpdateLoginStatusRequest(String name, String userType, String deviceToken) {
		this.name = name;
		this.userType = userType;
		this.terminalType = "3";
		this.deviceToken = deviceToken;
	}
}
