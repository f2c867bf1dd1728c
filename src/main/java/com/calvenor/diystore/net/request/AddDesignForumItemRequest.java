/*
 * Carries a new design-forum post: the session ID read from UserManager at construction, plus
 * content, image string, post type and attached file, all stored as given.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

public class AddDesignForumItemRequest extends BaseRequest {

	String sessionID;
	String content;          //内容
	String images;           //图片
	String type;             //帖子类型
	File resourceData;
	
	public AddDesignForumItemRequest(String content,String imagsString,String type,File resourceData){
		
		sessionID=UserManager.getInstance().getSessionId();
		this.content=content;
		this.images=imagsString;
		this.type=type;
		this.resourceData=resourceData;
		
	}
}
