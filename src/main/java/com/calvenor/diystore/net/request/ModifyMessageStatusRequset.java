/*
 * Sets one message's status: session ID captured at construction, plus the message ID and the new
 * status string.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyMessageStatusRequset extends BaseRequest {
	String sessionID;
	String id;
	String status;
	
	
	public ModifyMessageStatusRequset(String id, String status) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.id = id;
		this.status = status;
	}

}
