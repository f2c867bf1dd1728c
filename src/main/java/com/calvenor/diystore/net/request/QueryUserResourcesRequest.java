/*
 * Pages through the current user's resources of one type. The session ID is read from UserManager
 * when the object is constructed, and the paging values are kept as strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryUserResourcesRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String resourceType;
    String pageIndex;
    String pageCount;

    public QueryUserResourcesRequest(String resourceType, String pageIndex, String pageCount) {
        this.resourceType = resourceType;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }
}
