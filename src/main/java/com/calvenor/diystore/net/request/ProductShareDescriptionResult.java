/*
 * Result type, not a request, that exposes a share description and a URL through read-only
 * getters. Nothing here sets them.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.net.result.BaseResult;

public class ProductShareDescriptionResult extends BaseResult {
    String description;
    String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }
}
