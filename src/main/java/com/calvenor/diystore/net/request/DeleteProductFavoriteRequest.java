/*
 * Holds the session ID, captured once at construction, and the product ID for removing a product
 * favorite.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DeleteProductFavoriteRequest extends BaseRequest {
	String sessionID;
	String productID;
	
	
	public DeleteProductFavoriteRequest(String productID) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
	}
}
