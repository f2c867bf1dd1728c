/*
 * Queries home choices of a given type by page; the session ID is read from UserManager once, when
 * the request is constructed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryHomeChoicesRequest extends BaseRequest {
	String sessionID;
	String choicesType;
	String pageIndex;
	String pageCount;
	
	public QueryHomeChoicesRequest(String choicesType, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.choicesType = choicesType;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
