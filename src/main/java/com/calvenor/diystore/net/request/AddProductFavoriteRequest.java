/*
 * Holds a product ID to mark as favourite, with the session ID taken from UserManager at
 * construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddProductFavoriteRequest extends BaseRequest {
	String sessionID;
	String productID;	
	
	public AddProductFavoriteRequest(String productID){
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
	}
}
