/*
 * Pages through like messages using the session ID read at construction plus page index and page
 * count strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryLikeMessagesRequest extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public QueryLikeMessagesRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
