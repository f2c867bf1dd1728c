/*
 * Response carrying a list of notice messages. Each message holds display text, an image, a send
 * time, a status and an Action. Status is the only field with a setter. A message is passed whole
 * to the detail screen as a Serializable, so every field it holds travels with it.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.net.request.Action;

import java.util.List;

/**
 * 通知消息
 */
public class NoticeMessagesResult extends BaseResult {
    List<Messages> messages;

    public List<Messages> getMessages() {
        return messages;
    }

    /**
     * Passed to the detail screen as the Serializable "system_message".
     */
    public static class Messages extends BaseSerializable {
        String id;
        String title;
        String content;
        String img;
        String sendTime;
        /**
         * This is the only mutable field, so a status change made on the client stays in this
         * object and in any copy later serialized from it.
         */
        int status;
        /**
         * Because a Messages object is serialized whole, any non-null Action it holds must itself
         * be Serializable, or putting the message into an intent fails.
         */
        Action action;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Action getAction() {
            return action;
        }
    }
}
