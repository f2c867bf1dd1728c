/*
 * Sends new shop introduction text together with the session ID read from UserManager at
 * construction time.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ModifyShopIntroductionRequest extends BaseRequest {
	String sessionID;
	String introduction;

	public ModifyShopIntroductionRequest(String introduction) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.introduction = introduction;
	}
}
