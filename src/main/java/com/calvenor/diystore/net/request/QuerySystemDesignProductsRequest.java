/*
 * Filters design products by a style and a sub-style supplied by the caller.
 */
package com.calvenor.diystore.net.request;

public class QuerySystemDesignProductsRequest extends BaseRequest {
    String style;
    String subStyle;

    public QuerySystemDesignProductsRequest(String style, String subStyle) {
        super();
        this.style = style;
        this.subStyle = subStyle;
    }
}
