/*
 * Pairs the current session ID, read at construction, with an image File given by the caller.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

public class ModifyHeadImageFromAppRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    /**
     * Holds the File reference only; its contents are not read here.
     */
    File headImageData;

    public ModifyHeadImageFromAppRequest(File headImageData) {
        this.headImageData = headImageData;
    }
}
