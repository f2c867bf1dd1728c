/*
 * Fetches one product's detail with the session ID captured at construction and a fixed terminal
 * type string that callers cannot change.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

/**
 * 查询商品详情
 *
 */
public class QueryProductDetailInfoRequest extends BaseRequest {
	String terminalType;
	String sessionID;
	String productID;
	
	public QueryProductDetailInfoRequest(String productID) {
		sessionID = UserManager.getInstance().getSessionId();
		this.terminalType = "3";
		this.productID = productID;
	}

}
