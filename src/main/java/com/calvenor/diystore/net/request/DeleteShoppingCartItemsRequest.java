/*
 * Captures the session ID once at construction and joins the cart item IDs into one string with a
 * comma separator, as message deletion does.
 */
package com.calvenor.diystore.net.request;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.TextOperateUtils;

import java.util.List;

public class DeleteShoppingCartItemsRequest extends BaseRequest {
	String sessionID;
	String itemIDs;
	
	public DeleteShoppingCartItemsRequest(List<String> itemIDs) {
		this.sessionID = UserManager.getInstance().getSessionId();
		this.itemIDs = TextOperateUtils.join(itemIDs, ",");
	}
}
