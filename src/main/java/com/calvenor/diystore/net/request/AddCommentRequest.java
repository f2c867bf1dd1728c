/*
 * Gathers the parameters for posting a comment with optional images and a file. The constructor
 * picks an identity code from the session or the push registration ID, then stores the other
 * arguments unchanged.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.user.UserManager;
import com.umeng.message.UmengRegistrar;

import java.io.File;

public class AddCommentRequest extends BaseRequest {

	String objectID;       //评论对象ID
	String atUserID;       //所@的用户ID
	String content;        //评论内容
	String images;         //评论的图片
	String type;           //评论的类型
	String identificationCode; 			   //用户唯一识别码，如果登录用户则是sessionID,否则是deviceToken
	File resourceData;

	public AddCommentRequest(String objectID,String atUserID,String content,String images,String type,File resourceData){	
		
		// A non-empty session ID wins; otherwise Umeng's registration ID for the application
		// context is used. The choice is fixed when the object is built, so a later login does not
		// update it.
		if(UserManager.getInstance().getSessionId() != null 
				&& UserManager.getInstance().getSessionId().length() > 0) {
			identificationCode = UserManager.getInstance().getSessionId();
		} else {
			identificationCode = UmengRegistrar.getRegistrationId(JdcApplication.getAppContext());
		}
		
		this.objectID=objectID;
		this.atUserID=atUserID;
		this.content=content;
		this.images=images;
		this.type=type;
		this.resourceData=resourceData;
	}
}
