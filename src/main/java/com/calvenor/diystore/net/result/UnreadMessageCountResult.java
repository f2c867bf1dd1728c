/*
 * Extends BaseResult with one int, unreadCount, exposed through a plain getter and setter.
 */
package com.calvenor.diystore.net.result;

/**
 * 用户未读消息数量结果
 */
public class UnreadMessageCountResult extends BaseResult {
    int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
