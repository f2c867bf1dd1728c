/*
 * Request with no fields beyond the inherited version and timestamp.
 */
package com.calvenor.diystore.net.request;

public class QueryHomeResourcesRequest extends BaseRequest {
    public QueryHomeResourcesRequest() {
        super();
    }
}
