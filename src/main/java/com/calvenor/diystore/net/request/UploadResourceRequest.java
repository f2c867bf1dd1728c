/*
 * Holds a resource upload: type, name, category and file, plus the session ID read from
 * UserManager at construction time.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

/**
 * <pre>
 * Function: 上传资源
 * </pre>
 */
public class UploadResourceRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String resourceType;
    String name;
    String description;
    String category;
    File resourceData;

    public UploadResourceRequest(String resourceType, String name, String category,
                                 File resourceData) {
        this.resourceType = resourceType;
        this.name = name;
        // description always receives the same value as name, because the constructor has no
        // separate description parameter.
        this.description = name;
        this.category = category;
        this.resourceData = resourceData;
    }

}
