/*
 * Second stage of restoring a framed image: once the frame's border bitmap arrives, it becomes the
 * collection's border object and is merged with the filtered image into one mixed object. Every
 * input except the image is read from the FilteredImageLoadListener that created this listener, so
 * that listener's fields must still describe the same frame.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvenor.diystore.activity.design.type.DrawingBorderObject;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingMixObject;

import net.tsz.afinal.FinalBitmap;

class BorderImageLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final FilteredImageLoadListener parent;
	final DrawingImgObject image;

	BorderImageLoadListener(FilteredImageLoadListener parent, DrawingImgObject image) {
		this.parent = parent;
		this.image = image;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A null bitmap means the load failed; nothing is added and the image object is left as it
		// was.
		if (bitmap != null) {
			DrawingBorderObject border = parent.collection
					.setBorder(bitmap, parent.frames, parent.environment);
			Matrix matrix = parent.frames.createMatrix();
			Matrix objectMatrix = new Matrix(matrix);
			RectF editRect = parent.rects.getRectF();
			// The frame transform applies first, then the shift into the edit rect, then the
			// environment matrix. With an identity frame and an edit rect at left 40, top 60,
			// point (0,0) lands at (40,60) before the environment mapping.
			objectMatrix.postTranslate(editRect.left, editRect.top);
			objectMatrix.postConcat(parent.environment.getMatrix());
			border.setMatrix(objectMatrix);
			border.render(parent.environment);
			border.setDirty(false);
			border.setVisible(parent.activity.isMyProduct);
			Bitmap mixedBitmap = com.calvenor.diystore.activity.design.type.DrawingMixObject.mixBorderAndImage(
							border, image);
			RectF mappedBounds = parent.activity.valueHandler.currentEnvironment().getMappedBounds();
			DrawingMixObject mixObject = new DrawingMixObject(mixedBitmap,
					mappedBounds);
			mixObject.setMatrix(new Matrix(border
					.getMatrix()));
			// Index 0 puts the mixed object ahead of every object already in the collection; it
			// then takes objectMatrix, the same matrix as the border.
			parent.collection.add(0, mixObject);
			mixObject.setMatrix(objectMatrix);
			mixObject.setDirty(false);
			mixObject.setVisible(parent.activity.isMyProduct);
			parent.activity.drawingView.postInvalidate();
		}
	}
}
