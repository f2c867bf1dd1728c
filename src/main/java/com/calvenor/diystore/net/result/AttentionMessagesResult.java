/*
 * Reply listing follow messages. Each entry holds the sender's ID, nickname and head image, a
 * title, time, type and an Action for what a tap opens. Only isAttention has a setter, so the
 * follow state of an entry can be changed in place after the reply is parsed.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.net.request.Action;

import java.util.List;

/**
 * 关注消息
 */
public class AttentionMessagesResult extends BaseResult {
    List<AttentionMessages> attentionMessages;

    public List<AttentionMessages> getAttentionMessages() {
        return attentionMessages;
    }

    public static class AttentionMessages extends BaseSerializable {
        String id;
        String userID;
        String nickName;
        String headImage;
        String title;
        String createTime;
        String type;
        Action action;
        /**
         * int flag; changed in place through setIsAttention.
         */
        int isAttention;
        int verifiedAccount;

        public String getId() {
            return id;
        }

        public String getUserID() {
            return userID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public Action getAction() {
            return action;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * Returns verifiedAccount, though the getter spells it with a lower-case a.
         */
        public int getVerifiedaccount() {
            return verifiedAccount;
        }
    }
}
