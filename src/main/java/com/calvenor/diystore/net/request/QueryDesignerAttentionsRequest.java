/*
 * Pages through designer attentions with the session ID captured at construction and page index
 * and count strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryDesignerAttentionsRequest  extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public QueryDesignerAttentionsRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
