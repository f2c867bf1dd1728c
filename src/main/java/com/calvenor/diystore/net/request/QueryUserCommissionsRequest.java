/*
 * Pages through commissions of a type with the session ID read at construction; fields are
 * declared count-before-index but the constructor takes index first.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryUserCommissionsRequest extends BaseRequest {
	String sessionID;
	String type;
	String pageCount;
	String pageIndex;
	
	public QueryUserCommissionsRequest(String type, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.type = type;
		this.pageCount = pageCount;
		this.pageIndex = pageIndex;
	}
}
