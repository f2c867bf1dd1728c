/*
 * Reply with one post's details: author, content, subject, int flags, images and a share URL.
 * isAttention can be changed in place through its setter.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 帖子详情
 */
public class DetailTopicResult extends BaseResult {
    String topicID;
    int userID;
    String nickName;
    String headImage;
    int verifiedAccount;
    String createTime;
    String content;
    String subjectID;
    String subjectName;
    /**
     * "1" 显示任务标记
     */
    String topicType;
    int isMyTopic;
    int isAttention;
    List<Images> images;
    /**
     * Link for sharing this post, as sent in the reply.
     */
    String shareUrl;

    public String getTopicID() {
        return topicID;
    }

    public int getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getVerifiedAccount() {
        return verifiedAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getIsMyTopic() {
        return isMyTopic;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Differs from the forum image type by productID, type and setters for fileName, productID and
     * type, so these can be changed after parsing.
     */
    public static class Images extends BaseSerializable {
        String thumbnail;
        String originalImage;
        String fileName;
        String productID;
        /**
         * 0 相册图片，1 衣柜作品
         */
        int type;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getOriginalImage() {
            return originalImage;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
