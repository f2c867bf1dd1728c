/*
 * Carries only the session ID, read from UserManager in the constructor.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class QueryMyWalletRequest extends BaseRequest {
	String sessionID;

	public QueryMyWalletRequest() {
		this.sessionID = UserManager.getInstance().getSessionId();
	}
}
