/*
 * Updates a cart item's amount; the itemID argument is stored in the field named id, beside the
 * session ID read at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyShoppingCartProductRequest extends BaseRequest {
	String sessionID;
	String id;
	String amount;
	
	public ModifyShoppingCartProductRequest(String itemID, String amount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.id = itemID;
		this.amount = amount;
	}
}
