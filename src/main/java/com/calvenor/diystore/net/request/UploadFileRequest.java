/*
 * Holds a file to upload plus the session ID, which is read from UserManager when the object is
 * constructed.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

public class UploadFileRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    File file;

    public UploadFileRequest(File file) {
        this.file = file;
    }

}
