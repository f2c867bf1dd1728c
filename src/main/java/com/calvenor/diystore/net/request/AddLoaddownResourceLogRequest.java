/*
 * Captures the session ID, resource type and resource ID into one request object. All three come
 * from the caller, and nothing is read from UserManager.
 */
package com.calvenor.diystore.net.request;

public class AddLoaddownResourceLogRequest extends BaseRequest {
    String sessionID;
    String resourceType;
    String resourceID;

    public AddLoaddownResourceLogRequest(String sessionID, String resourceType, String resourceID) {
        this.sessionID = sessionID;
        this.resourceType = resourceType;
        this.resourceID = resourceID;
    }
}
