/*
 * Reply with a comment list and a total count. likedCount and isLikedByMe have setters, so a like
 * can be shown without a new request. getSpannableString turns the comment text into a
 * SpannableString with emoji images once, then returns the cached copy.
 */
package com.calvenor.diystore.net.result;

import android.text.SpannableString;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.emoji.ParseEmojiMsgUtil;
import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 评论列表（商品和帖子共用）
 */
public class DetailCommentsResult extends BaseResult {
    int totalRowCount;
    List<Comments> comments;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public static class Comments extends BaseSerializable {
        String id;
        int userID;
        String nickName;
        String atNickName;
        String headImage;
        int verifiedAccount;
        String content;
        String createTime;
        int likedCount;
        int isLikedByMe;
        /**
         * Uses the forum post image type, not an image type of its own.
         */
        List<DesignForumTopicsResult.Images> images;

        public String getId() {
            return id;
        }

        public int getUserID() {
            return userID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAtNickName() {
            return atNickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getVerifiedAccount() {
            return verifiedAccount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public int getIsLikedByMe() {
            return isLikedByMe;
        }

        public void setIsLikedByMe(int isLikedByMe) {
            this.isLikedByMe = isLikedByMe;
        }

        public List<DesignForumTopicsResult.Images> getImages() {
            return images;
        }

        /**
         * transient keeps it out of Java serialization; after deserializing it is null and gets
         * rebuilt on the next call.
         */
        private transient SpannableString spannableString;

        /**
         * The user id as a string, for callers that pass it on as text.
         */
        public String getUserId() {
            // String.valueOf on an int never returns null; a userID of 0 gives "0".
            return String.valueOf(userID);
        }

        /**
         * 评论内容，表情标记已换成图片
         */
        public SpannableString getSpannableString() {
            // Built only on the first call; content has no setter here, so the cache cannot go
            // stale through this class.
            if (spannableString == null) {
                // A null content is parsed as an empty string instead.
                spannableString = ParseEmojiMsgUtil.parseEmoji(JdcApplication.getAppContext(),
                        content != null ? content : "");
            }
            return spannableString;
        }
    }
}
