/*
 * Files a report about an object, carrying the session ID captured at construction plus
 * description, report type and cause strings exactly as given.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class ReportRequest extends BaseRequest {
	String sessionID;
	String objectID;
	String description;
	String type;
	String cause;
	
	public ReportRequest(String objectID, String description, String type, String cause) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.objectID = objectID;
		this.description = description;
		this.type = type;
		this.cause = cause;
	}
}
