/*
 * Pages through one product's comments by product ID, page index and page count, without attaching
 * any session ID.
 */
package com.calvenor.diystore.net.request;

/**
 * 查询商品评论
 *
 */
public class QueryProductCommentsRequest extends BaseRequest {
	String productID;
	String pageIndex;
	String pageCount;
	
	public QueryProductCommentsRequest(String productID, String pageIndex, String pageCount) {
		this.productID = productID;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
