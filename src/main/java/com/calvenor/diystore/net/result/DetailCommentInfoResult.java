/*
 * Reply with one comment's image, title, post time and text, all read-only.
 */
package com.calvenor.diystore.net.result;

/**
 * 商品评论条目
 */
public class DetailCommentInfoResult extends BaseResult {
    String imgUrl;
    String titleInfo;
    String postTime;
    String contentInfo;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getContentInfo() {
        return contentInfo;
    }
}
