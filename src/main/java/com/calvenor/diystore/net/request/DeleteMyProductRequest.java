/*
 * Body for deleting one of the user's products, holding the session ID and the product ID.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class DeleteMyProductRequest extends BaseRequest {
	String sessionID;
	String productID;

	/**
	 * Captures the current session ID now; productID is stored unchecked.
	 */
	public DeleteMyProductRequest(String productID) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
	}
}
