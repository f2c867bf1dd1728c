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
			ModifyDesignActivity modifydesignactivity, Matrix matrix1,
			EditRects editrects, DrawingEnvironment drawingenvironment,
			DrawingCollection drawingcollection, com.calvenor.diystore.net.result.PatternsResult.Patterns.Resources resources1) {
		activity = modifydesignactivity;
		matrix = matrix1;
		rects = editrects;
		environment = drawingenvironment;
		collection = drawingcollection;
		resources = resources1;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A failed load adds nothing.
		if (bitmap != null) {
			// Copies the shared matrix so it stays unchanged. It is then shifted to the edit rect,
			// so left 20 and top 30 move it by (20, 30), and then mapped by the environment.
			Matrix matrix1 = new Matrix(matrix);
			RectF rectf = rects.getRectF();
			matrix1.postTranslate(rectf.left, rectf.top);
			matrix1.postConcat(environment.getMatrix());
			DrawingObject drawingpendantobject = collection.addPendant(
					bitmap, resources, rectf, matrix1);
			// Marked not dirty right after creation. It is visible only when isMyProduct is set.
			drawingpendantobject.setDirty(false);
			drawingpendantobject.setVisible(activity.isMyProduct);
			activity.drawingView.postInvalidate();
		}
	}

}
