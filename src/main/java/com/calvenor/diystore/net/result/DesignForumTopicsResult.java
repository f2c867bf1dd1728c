/*
 * Reply listing forum posts. Each post carries author data, content, its subject, flags as ints, a
 * list of images and a list of short comments. Only isAttention has a setter, so a follow change
 * can update a post in place.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 设计论坛帖子列表
 */
public class DesignForumTopicsResult extends BaseResult {
    List<Topics> topics;

    public List<Topics> getTopics() {
        return topics;
    }

    public static class Topics extends BaseSerializable {
        String topicID;
        /**
         * int here, while topicID and subjectID are Strings.
         */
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
        /**
         * int flag, returned unchanged by getIsMyTopic.
         */
        int isMyTopic;
        /**
         * Changed in place through setIsAttention.
         */
        int isAttention;
        List<Images> images;
        /**
         * Short comments shown with the post: author, the nickname it answers, and text.
         */
        List<Comments> comments;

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

        public List<Comments> getComments() {
            return comments;
        }
    }

    public static class Comments extends BaseSerializable {
        String nickName;
        String atNickName;
        String content;

        public String getNickName() {
            return nickName;
        }

        public String getAtNickName() {
            return atNickName;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Thumbnail and full-size image of a post; DetailCommentsResult.Comments uses this type for
     * its images as well.
     */
    public static class Images extends BaseSerializable {
        String thumbnail;
        String originalImage;
        String fileName;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getOriginalImage() {
            return originalImage;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
