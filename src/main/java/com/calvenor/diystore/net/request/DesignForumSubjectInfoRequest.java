/*
 * Carries only a subject ID; no session ID is attached.
 */
package com.calvenor.diystore.net.request;

public class DesignForumSubjectInfoRequest extends BaseRequest {
	String subjectID;
	
	public DesignForumSubjectInfoRequest(String subjectID) {
		this.subjectID = subjectID;
	}
}
