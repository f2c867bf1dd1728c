/*
 * Lists the user's own shop products filtered by type, sorted by an order index and order type,
 * and paged by index and count, with the session ID read at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMyShopProductsRequest extends BaseRequest {
	String sessionID;
	String type;
	String orderIndex;
	String orderType;
	String pageIndex;
	String pageCount;
	
	
	
	public QueryMyShopProductsRequest(String type, String orderIndex, String orderType, String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.type = type;
		this.orderIndex = orderIndex;
		this.orderType = orderType;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

}
