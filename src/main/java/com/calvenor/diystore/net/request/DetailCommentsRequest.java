/*
 * Requests a page of comments for an item chosen by type and ID, identifying the caller by session
 * when logged in and by push registration otherwise.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.user.UserManager;
import com.umeng.message.UmengRegistrar;

public class DetailCommentsRequest extends BaseRequest {
	String identificationCode;
	String type;
	String id;
	String pageIndex;
	String pageCount;
	
	public DetailCommentsRequest(String type, String id, String pageIndex, String pageCount) {
		// A null or empty session ID falls back to the Umeng registration ID for the application
		// context.
		if (UserManager.getInstance().getSessionId() != null && UserManager.getInstance().getSessionId().length() > 0) {
			identificationCode = UserManager.getInstance().getSessionId();
		} else {
			identificationCode = UmengRegistrar.getRegistrationId(JdcApplication.getAppContext());
		}
		this.type = type;
		this.id = id;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
