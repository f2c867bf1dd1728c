/*
 * Holds only the session ID, read from UserManager at construction time; the request has no other
 * parameters.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

/**
 * 查询购物车商品
 *
 */
public class QueryShoppingCartProductsRequest extends BaseRequest {
	String sessionID;
	
	public QueryShoppingCartProductsRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}

}
