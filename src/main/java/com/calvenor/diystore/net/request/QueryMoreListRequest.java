/*
 * Request with no fields of its own, only the inherited version and timestamp.
 */
package com.calvenor.diystore.net.request;

public class QueryMoreListRequest extends BaseRequest {
    public QueryMoreListRequest() {
        super();
    }
}
