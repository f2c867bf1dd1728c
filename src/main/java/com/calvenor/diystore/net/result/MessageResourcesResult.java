/*
 * Reply listing the sections of the message center, each with an icon, a title and an unread
 * count.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 消息中心各栏目
 */
public class MessageResourcesResult extends BaseResult {
    List<MessageResources> messageResources;

    public List<MessageResources> getMessageResources() {
        return messageResources;
    }

    public static class MessageResources extends BaseSerializable {
        String icon;
        String title;
        int unreadCount;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only the title can be replaced after parsing; unreadCount is read-only.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
