/*
 * Pages through special-selling resources of one type. The constructor always replaces the
 * empty-string defaults with its arguments.
 */
package com.calvenor.diystore.net.request;

public class QuerySpecialSellingResourcesRequest extends BaseRequest {
    String resourceType = "";
    String pageIndex = "";
    String pageCount = "";

    public QuerySpecialSellingResourcesRequest(String resourceType, String pageIndex, String pageCount) {
        this.resourceType = resourceType;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }
}
