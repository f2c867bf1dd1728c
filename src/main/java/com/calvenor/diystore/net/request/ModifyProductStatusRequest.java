/*
 * Changes a product's status; the session ID is read at construction and the new status string is
 * passed through unchecked.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyProductStatusRequest extends BaseRequest {
	String sessionID;
	String productID;
	String newStatus;
	
	public ModifyProductStatusRequest(String productID, String newStatus) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
		this.newStatus = newStatus;
	}
}
