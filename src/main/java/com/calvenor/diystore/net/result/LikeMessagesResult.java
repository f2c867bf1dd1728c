/*
 * Reply listing like messages. Each entry gives the sender, a title, time and type, and an Action
 * for a tap; all fields are read-only.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.net.request.Action;

import java.util.List;

/**
 * 喜欢消息
 */
public class LikeMessagesResult extends BaseResult {
    List<LikeMessages> likeMessages;

    public List<LikeMessages> getLikeMessages() {
        return likeMessages;
    }

    /**
     * Same fields as the comment-message entries.
     */
    public static class LikeMessages extends BaseSerializable {
        String id;
        String userID;
        String nickName;
        String headImage;
        String title;
        String createTime;
        String type;
        Action action;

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
    }
}
