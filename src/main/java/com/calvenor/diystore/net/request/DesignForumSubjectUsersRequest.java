/*
 * Pages through a forum subject's users: session ID read from UserManager at construction, plus
 * subject ID, page index and page count, all passed as strings unparsed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DesignForumSubjectUsersRequest  extends BaseRequest {
	String sessionID;
	String subjectID;
	String pageIndex;
	String pageCount;
	
	public DesignForumSubjectUsersRequest(String subjectID, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.subjectID = subjectID;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
