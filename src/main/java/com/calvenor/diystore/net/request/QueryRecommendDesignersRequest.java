/*
 * Field-less request; its constructor does nothing and no session is attached.
 */
package com.calvenor.diystore.net.request;

public class QueryRecommendDesignersRequest extends BaseRequest {
	public QueryRecommendDesignersRequest() {
	}

}
