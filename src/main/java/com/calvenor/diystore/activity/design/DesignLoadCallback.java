/*
 * Handles the network reply that loads a saved design's products. The result is stored on the
 * activity and its value handler and then applied. On success, the flag and pendingDraws are set
 * for the current side before the products are drawn; on failure the activity's failure handler
 * runs.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignProductsResult;

class DesignLoadCallback implements NetClient.OnNetResult {

	final ModifyDesignActivity activity;

	DesignLoadCallback(ModifyDesignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object response) {
		// Any other response type, including null, is ignored without calling onProductLoadFailed.
		if (!(response instanceof DesignProductsResult)) {
			return;
		}

		activity.productsResult = (DesignProductsResult) response;
		activity.valueHandler.setProductsResult(activity.productsResult);
		if (activity.applyProductResult(activity.productsResult)) {
			// The front side sets pendingDraws to 2. The back side sets 4 for assStyle 3 and 6 for
			// assStyle 4, that is 2 × (assStyle − 1); any other assStyle leaves pendingDraws at
			// its previous value.
			if (activity.valueHandler.isFrontSide()) {
				activity.valueHandler.setFlagged(false);
				activity.pendingDraws = 2;
			} else {
				activity.valueHandler.setFlagged(true);
				if (activity.valueHandler.getAssStyle() == 3) {
					activity.pendingDraws = 4;
				} else if (activity.valueHandler.getAssStyle() == 4) {
					activity.pendingDraws = 6;
				}
			}

			activity.showProducts(activity.productsResult);
		} else {
			activity.onProductLoadFailed();
		}
	}

	@Override
	public void onNetResponse() {
	}

}
