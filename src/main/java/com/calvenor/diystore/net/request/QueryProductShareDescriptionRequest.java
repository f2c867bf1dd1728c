/*
 * Request identifying one product by ID, with no session ID attached.
 */
package com.calvenor.diystore.net.request;

public class QueryProductShareDescriptionRequest extends BaseRequest {
    String productID;

    public QueryProductShareDescriptionRequest(String productID) {
        this.productID = productID;
    }
}
