/*
 * Records a request to follow a designer: the given user ID plus the session ID current when the
 * object is built.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddDesignerAttentionRequest extends BaseRequest {

	String sessionID;  //用户登录后的Session
	String userID;  //设计者ID

	public AddDesignerAttentionRequest(String userID){
		this.sessionID=UserManager.getInstance().getSessionId();
		this.userID=userID;
	}
}
