/*
 * Response listing designer entries. Each entry carries a user id, nickname, avatar, description,
 * follow flag and verified flag. isAttention is the only field with a setter, so a follow toggle
 * can be applied to a loaded entry.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 推荐设计师（也用于喜欢的人、专题参与者）
 */
public class RecommendDesignersResult extends BaseResult {
    List<Designers> designers;

    public List<Designers> getDesigners() {
        return designers;
    }

    /**
     * Also shown by LikeUserView, which looks up getverifiedAccount and getHeadImage with
     * getDeclaredMethod, so both must be declared here.
     */
    public static class Designers extends BaseSerializable {
        int userID;
        String nickName;
        String headImage;
        String description;
        int isAttention;
        int verifiedAccount;

        public int getUserID() {
            return userID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getDescription() {
            return description;
        }

        public int getIsAttention() {
            return isAttention;
        }

        /**
         * The setter changes only this copy; entries in other loaded lists for the same user keep
         * their old flag.
         */
        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * getDeclaredMethod finds only methods declared on this class and matches the name
         * exactly, so getVerifiedAccount, or a copy inherited from a superclass, would not be
         * found.
         */
        public int getverifiedAccount() {
            return verifiedAccount;
        }
    }
}
