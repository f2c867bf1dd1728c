/*
 * Pages through shops of a given type with the session ID captured during construction and page
 * index and count as strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryShopsRequest extends BaseRequest {
	String sessionID;
	String type;
	String pageIndex;
	String pageCount;
	
	public QueryShopsRequest(String type, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
