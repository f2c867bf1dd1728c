/*
 * Pages through sub-users of a type; unlike the other paged requests here, the constructor takes
 * page index and count before type, so argument order matters.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QuerySubUsersRequest extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	String type;
	
	public QuerySubUsersRequest(String pageIndex, String pageCount, String type) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
		this.type = type;
	}

}
