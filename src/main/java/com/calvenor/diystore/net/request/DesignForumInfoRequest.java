/*
 * Request with no fields or session; constructing it sets nothing.
 */
package com.calvenor.diystore.net.request;

public class DesignForumInfoRequest extends BaseRequest {
	
	public DesignForumInfoRequest() {
	}
}
