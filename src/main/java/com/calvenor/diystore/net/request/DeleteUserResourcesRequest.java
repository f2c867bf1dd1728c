/*
 * Builds a delete request for one resource type. The list of IDs is folded into a single
 * comma-separated string.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;

import java.util.List;

public class DeleteUserResourcesRequest extends BaseRequest {
    /**
     * Read from UserManager when the object is constructed.
     */
    String sessionID = UserManager.getInstance().getSessionId();
    String resourceType;
    String resourceIDs;

    public DeleteUserResourcesRequest(String resourceType, List<String> resourceIDs) {
        this.resourceType = resourceType;
        // A null or empty list leaves resourceIDs null.
        if (resourceIDs != null && resourceIDs.size() != 0) {
            // Join the IDs with commas
            int i = 0;
            StringBuilder sb = new StringBuilder();
            // Appends every ID except the last with a trailing comma, then appends the last one
            // without. For example, [a, b, c] gives "a,b,c", and [a] skips the loop and gives "a".
            for (; i < resourceIDs.size() - 1; i++) {
                sb.append(resourceIDs.get(i) + ",");
            }
            sb.append(resourceIDs.get(i));
            this.resourceIDs = sb.toString();
        }
    }

}
