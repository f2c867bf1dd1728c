/*
 * Request with a fixed strategyID of "1" and no caller input.
 */
package com.calvenor.diystore.net.request;

public class QueryVoucherStrategyRequest extends BaseRequest {
    String strategyID = "1";
    public QueryVoucherStrategyRequest() {
        super();
    }
}
