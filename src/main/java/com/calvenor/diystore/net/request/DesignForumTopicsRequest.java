/*
 * Combines the session ID, captured at construction, with a topic type and page index and count;
 * the strings are stored as given, unvalidated.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DesignForumTopicsRequest extends BaseRequest {
	String sessionID;
	String type;
	String pageIndex;
	String pageCount;
	
	public DesignForumTopicsRequest(String type, String pageIndex, String pageCount) {
		sessionID = UserManager.getInstance().getSessionId();
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
	

}
