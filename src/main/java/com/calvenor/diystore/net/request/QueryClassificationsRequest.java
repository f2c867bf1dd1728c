/*
 * Request with a fixed terminalType of "3" and no caller input.
 */
package com.calvenor.diystore.net.request;

public class QueryClassificationsRequest extends BaseRequest {
    String terminalType = "3";

    public QueryClassificationsRequest() {
        super();
    }
}
