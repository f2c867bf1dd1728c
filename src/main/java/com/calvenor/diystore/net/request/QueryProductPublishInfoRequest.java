/*
 * Asks about one product's publish info. The current session ID is read from UserManager at
 * construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryProductPublishInfoRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String productID;

    public QueryProductPublishInfoRequest(String productID) {
        this.productID = productID;
    }
}
