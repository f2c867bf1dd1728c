/*
 * Response to a design-product upload giving the new id, detail and share addresses, and an image
 * address. Unlike most results here it also has setters, so code can fill one itself.
 */
package com.calvenor.diystore.net.result;

public class UploadDesignProductResult extends BaseResult {

    String id;
    String detailUrl;
    String shareUrl;
    String img;

    public void setId(String id) {
        this.id = id;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImg() {
        return img;
    }
}
