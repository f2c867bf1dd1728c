/*
 * Lists another shop's products by shop ID, type, page index and page count; no session ID is
 * attached.
 */
package com.calvenor.diystore.net.request;

public class QueryOtherShopProductsRequest extends BaseRequest {
	String shopID;
	String type;
	String pageIndex;
	String pageCount;
	
	public QueryOtherShopProductsRequest(String shopID, String type, String pageIndex, String pageCount) {
		this.shopID = shopID;
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
