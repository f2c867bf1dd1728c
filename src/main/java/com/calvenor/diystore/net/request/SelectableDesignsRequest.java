/*
 * Pages through selectable designs using the session ID read once at construction and page index
 * and count strings.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

public class SelectableDesignsRequest  extends BaseRequest {
	String sessionID;
	String pageIndex;
	String pageCount;
	
	public SelectableDesignsRequest(String pageIndex, String pageCount) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}
}
