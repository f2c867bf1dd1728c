/*
 * Holds a forum post tied to a subject: the session ID captured at construction, plus content,
 * images, type, file and subject ID. Note that the constructor takes resourceData before
 * subjectID.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

public class AddDesignForumTopicWithSubjectRequest extends BaseRequest {
	String sessionID;
	String content;		//内容
	String images;		//图片
	String type;		//帖子种类
	String subjectID;
	File resourceData;
	
	
	public AddDesignForumTopicWithSubjectRequest(String content,String images,String type,File resourceData,String subjectID){
		
		this.sessionID=UserManager.getInstance().getSessionId();	
		this.content=content;
		this.images=images;
		this.type=type;
		this.resourceData=resourceData;
		this.subjectID=subjectID;
		
	}
}
