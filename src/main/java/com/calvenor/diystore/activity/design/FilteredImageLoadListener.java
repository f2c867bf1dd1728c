/*
 * Rebuilds one saved image layer when its source bitmap finishes loading. The bitmap is added to
 * the drawing collection and placed with the resource, frame, edit-rect and environment matrices.
 * It then gets the frame's effect label and up to four adjustment levels, and is redrawn through a
 * GPUImage filter group. If the frame also names a border image, a second asynchronous load passes
 * this listener to BorderImageLoadListener, which reads collection, frames, rects and environment
 * from it.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.calvenor.diystore.activity.design.effect.FilterHelper;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools.FilterAdjuster;

import net.tsz.afinal.FinalBitmap;

class FilteredImageLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final ModifyDesignActivity activity;
	final DrawingCollection collection;
	/**
	 * Target rectangle handed to addImage when the layer is created.
	 */
	final RectF rect;
	final Frames frames;
	/**
	 * Supplies the edit-rect offset added to the object matrix, separate from rect.
	 */
	final EditRects rects;
	final DrawingEnvironment environment;
	final PatternResource resource;

	FilteredImageLoadListener(ModifyDesignActivity activity,
			DrawingCollection collection, RectF rect, Frames frames,
			EditRects rects, DrawingEnvironment environment,
			PatternResource resource) {
		this.activity = activity;
		this.collection = collection;
		this.rect = rect;
		this.frames = frames;
		this.rects = rects;
		this.environment = environment;
		this.resource = resource;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A null bitmap means the load failed; no layer is added and no border load is started.
		if (bitmap == null) {
			return;
		}

		DrawingImgObject imgObject = collection.addImage(bitmap, rect);
		Matrix matrix = frames.createMatrix();
		Matrix objectMatrix = new Matrix(matrix);
		RectF editRect = rects.getRectF();
		objectMatrix.postTranslate(editRect.left, editRect.top);
		objectMatrix.postConcat(environment.getMatrix());
		// preConcat applies the resource matrix to points before the frame matrix, so the full
		// order is: resource, frame, edit-rect offset, environment.
		objectMatrix.preConcat(resource.createMatrix());
		imgObject.setMatrix(objectMatrix);
		String effect = frames.getEffect();
		imgObject.setLabel(effect);
		List adjustmentList = frames.getAdjustments();
		if (adjustmentList != null) {
			// At most four entries are read, one per level slot 0 to 3. Entries with an empty key
			// or value are skipped, and their slot keeps its current level.
			for (int i = 0; i < adjustmentList.size() && i < 4; i++) {
				com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments adjustments = (com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments) adjustmentList
						.get(i);
				String key = adjustments.getKey();
				String value = adjustments.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}

				// Key and value must be decimal integers, or Integer.valueOf throws
				// NumberFormatException.
				int keyCode = Integer.valueOf(key);
				// keys 1001-1004 address a level slot directly, others use their position
				int slot = i;
				// Example: key "1003" at list position 0 writes slot 2, while key "7" at position
				// 1 writes slot 1.
				if (keyCode >= 1001 && keyCode <= 1004) {
					slot = keyCode - 1001;
				}
				imgObject.setLevel(slot, Integer.valueOf(value));
			}

		}

		ArrayList filters = new ArrayList();
		// Named effect filters come first in the group, ahead of any level filters.
		List effectFilters = FilterHelper.createFiltersByName(effect, imgObject.getBitmap());
		if (effectFilters != null) {
			filters.addAll(effectFilters);
		}
		for (int slot = 0; slot < 4; slot++) {
			int level = imgObject.getLevel(slot);
			// Slots left at DEFAULT_LEVEL add no filter, so an image with no effect and all
			// default levels is never re-rendered.
			if (level != DrawingImgObject.DEFAULT_LEVEL) {
				GPUImageFilter filter = imgObject.createFilter(
						activity, slot);
				int amount;
				// Slot 3 measures its amount from DEFAULT_LEVEL, while the other slots pass the
				// raw level. For example, a slot 3 level of DEFAULT_LEVEL + 10 adjusts by 10.
				if (slot == 3) {
					amount = level - DrawingImgObject.DEFAULT_LEVEL;
				} else {
					amount = level;
				}
				(new FilterAdjuster(filter)).adjust(amount);
				filters.add(filter);
			}
		}

		if (filters.size() != 0) {
			GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(
					filters);
			GPUImage gpuImage = new GPUImage(activity);
			// Filtering runs on a mutable ARGB_8888 copy of the original bitmap, and the filtered
			// copy replaces the displayed bitmap.
			Bitmap filtered = imgObject.getOriginalBitmap().copy(
					android.graphics.Bitmap.Config.ARGB_8888, true);
			filtered = FilterHelper.applyFilter(gpuImage, filtered,
					filterGroup);
			imgObject.setBitmap(filtered);
		}
		imgObject.setDirty(false);
		imgObject.setVisible(activity.isMyProduct);
		activity.drawingView.postInvalidate();
		// The image is drawn before its border loads; the border listener later adds a merged
		// object for the same frame.
		String borderUrl = frames.getImg();
		if (!TextUtils.isEmpty(borderUrl)) {
			BorderImageLoadListener borderListener = new BorderImageLoadListener(
					this, imgObject);
			activity.getFinalBitmap().getBitmapAsyn(activity, borderUrl,
					borderListener);
		}
	}

}
