/*
 * Pages through notice messages: session ID captured once at construction, page index and page
 * count kept as strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryNoticeMessagesRequest extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public QueryNoticeMessagesRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
