/*
 * Pairs a forum subject ID with a topic ID, along with the session ID read from UserManager when
 * the request is created.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddDesignForumSubjectItemRequest extends BaseRequest {

	String sessionID;
	String subjectID;
	String topicID;
	
	
	public AddDesignForumSubjectItemRequest(String subjectID,String topicID){
		this.sessionID=UserManager.getInstance().getSessionId();
		this.subjectID=subjectID;
		this.topicID=topicID;
	}
}
