/*
 * Queries shops by name one page at a time, along with the current session ID. A request can be
 * copied and its page index changed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.Serializable;

/**
 * Serializable covers only this class's own fields. The inherited timestamp is not part of the
 * serialized form, because BaseRequest does not implement Serializable.
 */
public class QueryShopsByNameRequest extends BaseRequest implements Serializable {
    String sessionID = UserManager.getInstance().getSessionId();
    String name;
    String pageIndex;
    String pageCount;

    public QueryShopsByNameRequest(String name, String pageIndex, String pageCount) {
        this.name = name;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    /**
     * Copies the name and paging fields, but sessionID is read again from UserManager. The copy
     * therefore holds the session that is current when it is made.
     */
    public QueryShopsByNameRequest(QueryShopsByNameRequest req) {
        this.name = req.name;
        this.pageIndex = req.pageIndex;
        this.pageCount = req.pageCount;
    }

    public String getName() {
        return name;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
