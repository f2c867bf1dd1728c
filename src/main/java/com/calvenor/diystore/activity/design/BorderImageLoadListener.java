package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvenor.diystore.activity.design.type.DrawingBorderObject;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingMixObject;

import net.tsz.afinal.FinalBitmap;

/**
 * Adds a frame's border, then a mixed image of border and picture at the front of the collection.
 */
class BorderImageLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final FilteredImageLoadListener parent;
	final DrawingImgObject image;

	BorderImageLoadListener(FilteredImageLoadListener filteredimagedloadlistener, DrawingImgObject drawingimgobject) {
		parent = filteredimagedloadlistener;
		image = drawingimgobject;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A failed load adds no border and no mixed object.
		if (bitmap != null) {
			DrawingBorderObject drawingborderobject = parent.collection
					.setBorder(bitmap, parent.frames, parent.environment);
			// The same placement as the image, but without the pattern resource matrix.
			Matrix matrix = parent.frames.createMatrix();
			Matrix matrix1 = new Matrix(matrix);
			RectF rectf = parent.rects.getRectF();
			matrix1.postTranslate(rectf.left, rectf.top);
			matrix1.postConcat(parent.environment.getMatrix());
			drawingborderobject.setMatrix(matrix1);
			// The border is rendered before mixing so the mix uses its drawn pixels.
			drawingborderobject.render(parent.environment);
			drawingborderobject.setDirty(false);
			drawingborderobject.setVisible(parent.activity.isMyProduct);
			Bitmap bitmap1 = com.calvenor.diystore.activity.design.type.DrawingMixObject.mixBorderAndImage(
							drawingborderobject, image);
			RectF rectf1 = parent.activity.valueHandler.currentEnvironment().getMappedBounds();
			DrawingMixObject drawingmixobject = new DrawingMixObject(bitmap1,
					rectf1);
			drawingmixobject.setMatrix(new Matrix(drawingborderobject
					.getMatrix()));
			// Inserted at index 0, ahead of objects already in the collection.
			parent.collection.add(0, drawingmixobject);
			drawingmixobject.setMatrix(matrix1);
			drawingmixobject.setDirty(false);
			drawingmixobject.setVisible(parent.activity.isMyProduct);
			parent.activity.drawingView.postInvalidate();
		}
	}
}
