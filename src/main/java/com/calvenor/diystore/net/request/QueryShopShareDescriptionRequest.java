/*
 * Carries only a user ID, with no session, to identify the shop.
 */
package com.calvenor.diystore.net.request;

public class QueryShopShareDescriptionRequest extends BaseRequest {
	String userID;
	
	public QueryShopShareDescriptionRequest(String userID) {
		this.userID = userID;
	}

}
