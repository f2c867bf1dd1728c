/*
 * Upload response naming the stored file and the address it can be fetched from.
 */
package com.calvenor.diystore.net.result;

public class UploadFileResult extends BaseResult {
    String fileName;
    String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
