/*
 * Body for changing the shop notice, holding the session ID and the new notice text.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyShopNoticeRequest extends BaseRequest {
	String sessionID;
	String notice;

	/**
	 * The notice text is stored unchanged; the session ID is captured at construction.
	 */
	public ModifyShopNoticeRequest(String notice) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.notice = notice;
	}
}
