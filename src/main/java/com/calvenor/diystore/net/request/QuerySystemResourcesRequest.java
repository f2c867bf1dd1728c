/*
 * Pages through resources of one type and category. The page index and count are passed as
 * strings, and no session ID is attached.
 */
package com.calvenor.diystore.net.request;

public class QuerySystemResourcesRequest extends BaseRequest {
    String resourceType;
    String category;
    String pageIndex;
    String pageCount;

    public QuerySystemResourcesRequest(String resourceType, String category, String pageIndex, String pageCount) {
        super();
        this.resourceType = resourceType;
        this.category = category;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }
}
