/*
 * Carries a subject ID plus page index and page count, all as strings, with no session ID.
 */
package com.calvenor.diystore.net.request;

public class DesignForumSubjectItemsRequest extends BaseRequest {
	String subjectID;
	String pageIndex;
	String pageCount;
	
	public DesignForumSubjectItemsRequest(String subjectID, String pageIndex, String pageCount) {
		this.subjectID = subjectID;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
