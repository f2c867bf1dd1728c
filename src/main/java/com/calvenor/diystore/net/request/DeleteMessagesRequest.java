/*
 * Captures the session ID from UserManager once at construction and flattens the message ID list
 * into one string joined with a comma separator.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.TextOperateUtils;

import java.util.List;

public class DeleteMessagesRequest extends BaseRequest {
	String sessionID;
	String messageIDs;
	
	public DeleteMessagesRequest(List<String> messageIDs) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.messageIDs = TextOperateUtils.join(messageIDs, ",");
	}
}
