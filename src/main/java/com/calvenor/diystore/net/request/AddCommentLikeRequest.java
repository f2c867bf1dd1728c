/*
 * Body for liking a comment: the session ID read from UserManager at construction, plus the
 * comment ID.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class AddCommentLikeRequest extends BaseRequest {
	String sessionID;
	String commentID;

	public AddCommentLikeRequest(String commentID){
		this.sessionID = UserManager.getInstance().getSessionId();
		this.commentID = commentID;
	}
}
