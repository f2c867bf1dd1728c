/*
 * Pages through the users who favorited a product; the session ID is read once when the request is
 * built, and the paging values stay strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryProductFavoriteUsersRequest extends BaseRequest {
	String sessionID;
	String productID;
	String pageIndex;
	String pageCount;
	
	public QueryProductFavoriteUsersRequest(String productID, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
