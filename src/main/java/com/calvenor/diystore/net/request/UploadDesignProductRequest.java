/*
 * Carries a design upload: the session ID, the design data as text, the product file and an
 * originality flag stored as text.
 */
package com.calvenor.diystore.net.request;

import java.io.File;

public class UploadDesignProductRequest extends BaseRequest {
    String sessionID;
    String productData;
    File productFileData;
    String isOriginal;

    public UploadDesignProductRequest(String sessionID, String productData,
                                      boolean isOriginal, File productFileData) {
        this.sessionID = sessionID;
        this.productData = productData;
        this.productFileData = productFileData;
        // True becomes "1" and false becomes "0".
        if (isOriginal) {
            this.isOriginal = "1";
        } else {
            this.isOriginal = "0";
        }
    }
}
