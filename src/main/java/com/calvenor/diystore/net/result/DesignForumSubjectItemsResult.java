/*
 * Reply listing the posts of one subject, each with its post ID, author and cover.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 专题帖子列表
 */
public class DesignForumSubjectItemsResult extends BaseResult {
    List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items extends BaseSerializable {
        String topicID;
        /**
         * An int here, while topicID is a String.
         */
        int userID;
        String cover;
        String headImage;
        String nickName;
        /**
         * int flag, returned as is.
         */
        int verifiedAccount;

        public String getTopicID() {
            return topicID;
        }

        public int getUserID() {
            return userID;
        }

        public String getCover() {
            return cover;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public int getVerifiedAccount() {
            return verifiedAccount;
        }
    }
}
