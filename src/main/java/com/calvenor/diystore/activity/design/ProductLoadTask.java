/*
 * Prepares the images for saving a design on the helper. It copies the design result, takes its
 * first product, renders two previews and writes the per-view images into a fresh
 * helper.imagePaths list, then reports completion. UploadImagesTask later reads imagePaths,
 * mainBitmap, backupBitmap and productTitle from the same helper, so this task must finish first.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;
import com.calvenor.diystore.net.result.DesignProductsResult;

import java.util.ArrayList;
import java.util.List;

class ProductLoadTask implements Runnable {

	final SaveHelper helper;
	final SaveListener listener;

	ProductLoadTask(SaveHelper helper, SaveListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void run() {
		DesignProductsResult result = (DesignProductsResult) helper.designResult
				.copy();
		helper.advanceProgress();
		List<DesignProductsResult.Products> list = result
				.getProducts();
		// A null or empty product list stops here without calling the listener, so no completion
		// is reported.
		if (list != null && list.size() != 0) {
			DesignProductsResult.Products products = list
					.get(0);
			helper.imagePaths = new ArrayList();
			helper.updateProducts(products, helper.imagePaths);
			helper.advanceProgress();
			helper.productTitle = products.toString();
			int assStyle = helper.valueHandler.getAssStyle();
			helper.mainBitmap = helper.drawingView.renderPreview(assStyle, true);
			helper.advanceProgress();
			helper.backupBitmap = helper.drawingView.renderPreview(assStyle, false);
			helper.advanceProgress();
			// Progress advances 6 times in all on the front side. On the back side it advances 5 +
			// 2 × (assStyle − 1) times, for example 9 for assStyle 3.
			if (helper.valueHandler.isFrontSide()) {
				helper.saveViewImage(helper.imagePaths, assStyle, true);
				helper.advanceProgress();
				helper.saveViewImage(helper.imagePaths, assStyle, false);
				helper.advanceProgress();
			} else {
				// The back side saves a front and a back image for each index from 0 to assStyle −
				// 2; with assStyle 1 or less the loop does not run.
				for (int i = 0; i < assStyle - 1; i++) {
					helper.saveViewImage(helper.imagePaths, i, true);
					helper.advanceProgress();
					helper.saveViewImage(helper.imagePaths, i, false);
					helper.advanceProgress();
				}

				helper.advanceProgress();
			}
			if (listener != null) {
				// The listener receives null rather than a result object.
				listener.onComplete(null);
			}
		}
	}
}
