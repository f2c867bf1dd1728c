/*
 * Places a pattern bitmap as a pendant once it loads. The caller's matrix is copied, shifted to
 * the edit rect and mapped through the environment matrix. The result is added to the collection
 * together with the pattern resources and edit rect. The pendant is marked clean and shown only
 * when the activity's isMyProduct flag is set.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects;

import net.tsz.afinal.FinalBitmap;

class ProductBitmapLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final ModifyDesignActivity activity;
	final Matrix matrix;
	final EditRects rects;
	final DrawingEnvironment environment;
	final DrawingCollection collection;
	final com.calvenor.diystore.net.result.PatternsResult.Patterns.Resources resources;

	ProductBitmapLoadListener(
			ModifyDesignActivity activity, Matrix matrix,
			EditRects rects, DrawingEnvironment environment,
			DrawingCollection collection, com.calvenor.diystore.net.result.PatternsResult.Patterns.Resources resources) {
		this.activity = activity;
		this.matrix = matrix;
		this.rects = rects;
		this.environment = environment;
		this.collection = collection;
		this.resources = resources;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A null bitmap adds nothing and skips the redraw.
		if (bitmap != null) {
			// The copy keeps the offsets out of the matrix passed in. For example, an edit rect at
			// left 40, top 60 moves the caller's mapped point (0,0) to (40,60) before the
			// environment matrix applies.
			Matrix objectMatrix = new Matrix(matrix);
			RectF editRect = rects.getRectF();
			objectMatrix.postTranslate(editRect.left, editRect.top);
			objectMatrix.postConcat(environment.getMatrix());
			DrawingObject pendant = collection.addPendant(
					bitmap, resources, editRect, objectMatrix);
			pendant.setDirty(false);
			pendant.setVisible(activity.isMyProduct);
			activity.drawingView.postInvalidate();
		}
	}

}
