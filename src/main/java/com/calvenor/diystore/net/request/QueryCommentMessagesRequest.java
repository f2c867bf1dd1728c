/*
 * Same shape as the other message queries: session ID read once when built, plus page index and
 * page count strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryCommentMessagesRequest extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public QueryCommentMessagesRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
