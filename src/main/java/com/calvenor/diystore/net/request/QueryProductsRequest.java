/*
 * Holds the filter, sort and paging fields for a product query, all as strings, including the
 * numeric-looking paging ones. A request can be built outright or copied from another. Its setters
 * then change single fields, such as the page index, on that instance.
 */
package com.calvenor.diystore.net.request;

public class QueryProductsRequest extends BaseRequest {
    /**
     * These empty defaults last only until a constructor runs. Both constructors overwrite every
     * field, so a null argument stays null.
     */
    String label = "";
    String classType = "";
    String title = "";
    String orderIndex = "";
    String orderType = "";
    String pageIndex = "";
    String pageCount = "";

    public QueryProductsRequest(String label, String classType, String title
            , String orderIndex, String orderType, String pageIndex, String pageCount) {
        this.label = label;
        this.classType = classType;
        this.title = title;
        this.orderIndex = orderIndex;
        this.orderType = orderType;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    /**
     * Copies all seven fields but takes a fresh timestamp, because BaseRequest sets time at
     * construction. Changing the copy's page index from "1" to "2" leaves the source at "1".
     */
    public QueryProductsRequest(QueryProductsRequest req) {
        this.label = req.label;
        this.classType = req.classType;
        this.title = req.title;
        this.orderIndex = req.orderIndex;
        this.orderType = req.orderType;
        this.pageIndex = req.pageIndex;
        this.pageCount = req.pageCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getClassType() {
        return classType;
    }

    public String getPageIndex() {
        return pageIndex;
    }

}
