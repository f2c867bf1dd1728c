/*
 * Identifies another user's shop by user ID alone; no session is attached.
 */
package com.calvenor.diystore.net.request;

public class QueryOtherShopBasicInfoRequest extends BaseRequest {
	private String userID;
	
	public QueryOtherShopBasicInfoRequest(String userID) {
		this.userID = userID;
	}
}
