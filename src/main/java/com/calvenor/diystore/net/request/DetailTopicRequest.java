/*
 * Holds the session ID, read at construction, and the ID of the topic to fetch in detail.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DetailTopicRequest extends BaseRequest {
	String sessionID;
	String topicID;
	
	public DetailTopicRequest(String topicID) {
		sessionID = UserManager.getInstance().getSessionId();
		this.topicID = topicID;
	}

}
