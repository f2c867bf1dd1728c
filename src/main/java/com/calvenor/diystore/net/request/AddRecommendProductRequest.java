/*
 * Holds a product ID to recommend, with the session ID taken from UserManager at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddRecommendProductRequest extends BaseRequest {
	String sessionID;
	String productID;	
	
	public AddRecommendProductRequest(String productID){
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
	}
}
