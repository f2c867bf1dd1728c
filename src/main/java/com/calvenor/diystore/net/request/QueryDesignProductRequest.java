/*
 * Request identifying a single product by the caller's product ID.
 */
package com.calvenor.diystore.net.request;

public class QueryDesignProductRequest extends BaseRequest {
    String productID;

    public QueryDesignProductRequest(String productID) {
        this.productID = productID;
    }
}
