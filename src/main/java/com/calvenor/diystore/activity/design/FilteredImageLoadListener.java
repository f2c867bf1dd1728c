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

/**
 * Adds a saved image, rebuilds its filters from the frame data, then loads its border.
 */
class FilteredImageLoadListener implements FinalBitmap.OnLoadCompleteListener {

	final ModifyDesignActivity activity;
	final DrawingCollection collection;
	final RectF rect;
	final Frames frames;
	final EditRects rects;
	final DrawingEnvironment environment;
	final PatternResource resource;

	FilteredImageLoadListener(ModifyDesignActivity modifydesignactivity,
			DrawingCollection drawingcollection, RectF rectf, Frames frames1,
			EditRects editrects, DrawingEnvironment drawingenvironment,
			PatternResource patternresource) {
		activity = modifydesignactivity;
		collection = drawingcollection;
		rect = rectf;
		frames = frames1;
		rects = editrects;
		environment = drawingenvironment;
		resource = patternresource;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// A failed load adds nothing and skips the border.
		if (bitmap == null) {
			return;
		}

		DrawingImgObject drawingimgobject = collection.addImage(bitmap, rect);
		Matrix matrix = frames.createMatrix();
		Matrix matrix1 = new Matrix(matrix);
		RectF rectf = rects.getRectF();
		matrix1.postTranslate(rectf.left, rectf.top);
		matrix1.postConcat(environment.getMatrix());
		// Steps apply in this order: the pattern resource matrix, the frame matrix, the edit-rect
		// offset, then the environment matrix.
		matrix1.preConcat(resource.createMatrix());
		drawingimgobject.setMatrix(matrix1);
		String s = frames.getEffect();
		drawingimgobject.setLabel(s);
		List list = frames.getAdjustments();
		if (list != null) {
			// At most four adjustments are read, one per level slot.
			for (int i = 0; i < list.size() && i < 4; i++) {
				com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments adjustments = (com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments) list
						.get(i);
				String s1 = adjustments.getKey();
				String s2 = adjustments.getValue();
				if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
					continue;
				}

				// Keys and values must be decimal integers, or valueOf throws.
				int j = Integer.valueOf(s1);
				// keys 1001-1004 address a level slot directly, others use their position
				int k = i;
				// Key 1003 sets slot 2. A key such as 7 at position 1 sets slot 1.
				if (j >= 1001 && j <= 1004) {
					k = j - 1001;
				}
				drawingimgobject.setLevel(k, Integer.valueOf(s2));
			}

		}

		// Named effect filters come first, then level filters in slot order 0 to 3.
		ArrayList arraylist = new ArrayList();
		List list1 = FilterHelper.createFiltersByName(s, drawingimgobject.getBitmap());
		if (list1 != null) {
			arraylist.addAll(list1);
		}
		for (int l = 0; l < 4; l++) {
			int i1 = drawingimgobject.getLevel(l);
			// Only levels changed from the default add a filter.
			if (i1 != DrawingImgObject.DEFAULT_LEVEL) {
				GPUImageFilter gpuimagefilter = drawingimgobject.createFilter(
						activity, l);
				int j1;
				// Slot 3 is adjusted relative to the default. A level of DEFAULT_LEVEL + 10 passes
				// 10, while other slots pass the raw level.
				if (l == 3) {
					j1 = i1 - DrawingImgObject.DEFAULT_LEVEL;
				} else {
					j1 = i1;
				}
				(new FilterAdjuster(gpuimagefilter)).adjust(j1);
				arraylist.add(gpuimagefilter);
			}
		}

		// With no filters the loaded bitmap stays as it is.
		if (arraylist.size() != 0) {
			GPUImageFilterGroup gpuimagefiltergroup = new GPUImageFilterGroup(
					arraylist);
			GPUImage gpuimage = new GPUImage(activity);
			// Filters run on a mutable ARGB_8888 copy of the original, so they start from
			// unfiltered pixels.
			Bitmap bitmap1 = drawingimgobject.getOriginalBitmap().copy(
					android.graphics.Bitmap.Config.ARGB_8888, true);
			bitmap1 = FilterHelper.applyFilter(gpuimage, bitmap1,
					gpuimagefiltergroup);
			drawingimgobject.setBitmap(bitmap1);
		}
		drawingimgobject.setDirty(false);
		drawingimgobject.setVisible(activity.isMyProduct);
		activity.drawingView.postInvalidate();
		String s3 = frames.getImg();
		// The border is requested only after the image object exists, because its listener mixes
		// the two.
		if (!TextUtils.isEmpty(s3)) {
			BorderImageLoadListener borderimageloadlistener = new BorderImageLoadListener(
					this, drawingimgobject);
			activity.getFinalBitmap().getBitmapAsyn(activity, s3,
					borderimageloadlistener);
		}
	}

}
