/*
 * Pages through the user's chest products of a given type; the session ID is captured at
 * construction and all parameters stay strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMyChestProductsRequest extends BaseRequest {
	String sessionID;
	String type;
	String pageIndex;
	String pageCount;
	
	public QueryMyChestProductsRequest(String type, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
