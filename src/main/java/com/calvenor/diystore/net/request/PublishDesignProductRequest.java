/*
 * Gathers a product's publish details: ID, title, master image and label. The current session ID
 * is read from UserManager at construction.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class PublishDesignProductRequest extends BaseRequest {
    String sessionID = UserManager.getInstance().getSessionId();
    String productID;
    String title;
    String masterImg;
    String label;
    String isPublish;

    public PublishDesignProductRequest(String productID, String title, String
            masterImg, String label, boolean isPublish) {
        this.productID = productID;
        this.title = title;
        this.masterImg = masterImg;
        this.label = label;
        // The flag is stored as text, so true becomes "true" and false becomes "false".
        this.isPublish = String.valueOf(isPublish);
    }
}
