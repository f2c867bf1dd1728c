/*
 * Pages through attention messages: session ID captured at construction, page index and page count
 * kept as the caller's strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryAttentionMessagesRequest extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public QueryAttentionMessagesRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
