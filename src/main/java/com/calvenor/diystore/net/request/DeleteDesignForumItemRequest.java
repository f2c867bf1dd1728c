/*
 * Names a forum topic to delete, together with the session ID current at construction time.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DeleteDesignForumItemRequest extends BaseRequest {

	String sessionID;
	String topicID;
	
	
	public DeleteDesignForumItemRequest(String topicID){
		this.sessionID=UserManager.getInstance().getSessionId();
		this.topicID=topicID;
	}
}
