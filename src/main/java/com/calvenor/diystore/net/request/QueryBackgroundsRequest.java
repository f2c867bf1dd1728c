/*
 * Request with no fields beyond the inherited version and timestamp.
 */
package com.calvenor.diystore.net.request;

public class QueryBackgroundsRequest extends BaseRequest {
    public QueryBackgroundsRequest() {
        super();
    }
}
