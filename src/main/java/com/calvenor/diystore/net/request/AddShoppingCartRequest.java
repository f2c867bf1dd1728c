/*
 * Holds a cart addition: the session ID captured at construction, plus product ID, the
 * SKU-and-amounts string and the buy-now flag, stored exactly as passed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddShoppingCartRequest extends BaseRequest{

	String sessionID;
	String productID;
	String skuAndAmounts;
	String isBuyNow;	
	
	public AddShoppingCartRequest(String productID,String skuAndAmounts,String isByNow){
		this.sessionID = UserManager.getInstance().getSessionId();
		this.productID = productID;
		this.skuAndAmounts = skuAndAmounts;
		this.isBuyNow = isByNow;
	}
}
