/*
 * Holds a design's ordered layer list and its canvas bounds, with index 0 at the bottom. The photo
 * and the border are inserted at the front, pendants go just below the trailing run of text
 * groups, and text groups are appended at the end. The image and pendant adders call pruneTexts
 * first, which deselects objects and drops blank text groups. setBounds rescales the objects when
 * the canvas changes size, and copy rebuilds the list through each object's own copy.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;

import com.calvenor.diystore.activity.design.drawing.DrawingView;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.serializable.SerializableRectF;
import com.calvenor.diystore.net.result.DesignProductsResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawingCollection implements Serializable {
	
	/* 画布大小 */
	private SerializableRectF bounds;

	List<DrawingObject> objects = new ArrayList<DrawingObject>();

	/**
	 * 添加一张图片
	 */
	public DrawingImgObject addImage(Bitmap bitmap, RectF bounds) {
		// 清除空文字组
		pruneTexts();
		// 如果有了一张照片，删掉老的，再加
		DrawingImgObject imgObj = (DrawingImgObject) findByType(DrawingType.IMG);
		if (imgObj != null) {
			// Only the first IMG is removed, so at most one photo layer is replaced per call.
			removeByType(DrawingType.IMG);
		}
		
		imgObj = new DrawingImgObject(bitmap, bounds);
		// 设置原始Bitmap
		imgObj.setOriginalBitmap(bitmap.copy(Config.ARGB_8888, true));
		
		objects.add(0, imgObj);
		return imgObj;
	}
	
	/**
	 * 清除空文字组
	 */
	public void pruneTexts() {
		// Objects are deselected one by one as the loop reaches them; blank text groups are
		// removed from the live list during the same pass.
		for (int i = 0; i < objects.size(); ++i) {
			DrawingObject obj = objects.get(i);
			obj.deselect();
			if (obj.getType() == DrawingType.TEXTS && ((DrawingTextGroup)obj).isBlank()) {
				remove(obj);
			}
		}
	}
	
	/**
	 * 添加一个配饰
	 */
	public DrawingObject addPendant(Bitmap bitmap, BaseSerializable data, RectF bounds) {
		pruneTexts();
		DrawingObject obj = new DrawingObject(bitmap, DrawingType.PENDANT, bounds);
		obj.setData(data);
		insertAboveTexts(obj);
		return obj;
	}
	
	/**
	 * 添加一个配饰
	 */
	public DrawingObject addPendant(Bitmap bitmap, BaseSerializable data, RectF bounds, Matrix matrix) {
		pruneTexts();
		DrawingObject obj = new DrawingObject(bitmap, DrawingType.PENDANT, bounds, matrix, null);
		obj.setData(data);
		insertAboveTexts(obj);
		return obj;
	}
	
	private void insertAboveTexts(DrawingObject obj) {
		// Steps back over trailing TEXTS objects and inserts in front of them. For [IMG, PENDANT,
		// TEXTS, TEXTS], i stops at 1 and the object goes to index 2, so the texts stay on top. In
		// an empty list, i ends at -1 and the object goes to index 0.
		int i = objects.size() - 1;
		while (i >= 0 && objects.get(i).getType() == DrawingType.TEXTS) {
			--i;
		}
		objects.add(++i, obj);
	}
	
	/**
	 * 设置边框
	 */
	public DrawingBorderObject setBorder(Bitmap bitmap, BaseSerializable data, DrawingEnvironment env) {
		// An existing border is reused and only its bitmap is swapped. A new one is sized from the
		// environment's mapped bounds, left unselected and placed at the bottom.
		DrawingBorderObject obj = (DrawingBorderObject) findByType(DrawingType.BORDER);
		if (obj != null) {
			obj.setBitmap(bitmap);
		} else {
			obj = new DrawingBorderObject(bitmap, env.getMappedBounds());
			obj.setSelected(false);
			objects.add(0, obj);
		}
		// Rendering comes after the bitmap swap, so the cut uses the new border shape.
		obj.render(env);
		obj.setData(data);
		return obj;
	}
	
	public DrawingTextGroup addTextGroup(List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources> textGroupData, RectF bounds, DrawingView view, DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frame) {
		DrawingTextGroup tg = null;
		// A null or empty list returns null and adds nothing.
		if (textGroupData != null && textGroupData.size() != 0) {
			List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources> newData = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources>();
			for (DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources textData : textGroupData) {
				// Each entry is replaced by its copy() before the group is built from it.
				newData.add((DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources)textData.copy());
			}
			tg = new DrawingTextGroup(newData, null, bounds, view, frame);
			objects.add(tg);
		}
		return tg;
	}
	
	/**
	 * 对所有对象应用变换
	 */
	public void transform(Matrix matrix, RectF bounds) {
		for (int i = 0; i < objects.size(); ++i) {
			objects.get(i).applyTransform(matrix, bounds);
		}
	}
	
	public DrawingCollection copy() {
		DrawingCollection that = new DrawingCollection();
		List<DrawingObject> objects = getObjects();
		for (int i = 0; i < objects.size(); ++i) {
			// Each object is copied through copy. bounds is copied only when it has been set.
			that.add(objects.get(i).copy());
		}
		if (bounds != null) {
			that.bounds = new SerializableRectF(bounds);
		}
		return that;
	}
	
	public void add(DrawingObject obj) {
		objects.add(obj);
	}
	
	public void add(int index, DrawingObject obj) {
		objects.add(index, obj);
	}
	
	public void remove(DrawingObject obj) {
		objects.remove(obj);
	}
	
	public void clear() {
		objects.clear();
	}
	
	public List<DrawingObject> getObjects() {
		return objects;
	}
	
	public void setBounds(RectF newBounds) {
		// With no earlier bounds or no objects, the new bounds are only stored and nothing is
		// transformed.
		if (this.bounds != null && objects.size() != 0) {
			// 旧画布存在，则可以调整大小
			if (MathUtils.rectEquals(bounds, newBounds)) 
				return; 
			else {
				Matrix value = new Matrix();
				// FILL scales each axis on its own: from (0,0,100,100) to (0,0,200,100), x doubles
				// and y stays the same.
				value.setRectToRect(bounds, newBounds, ScaleToFit.FILL);
				transform(value, newBounds);
			}
		}
		bounds = new SerializableRectF(newBounds);
	}
	
	public DrawingObject findByType(DrawingType type) {
		for (int i = 0; i < objects.size(); ++i) {
			DrawingObject obj = objects.get(i);
			if (obj.getType() == type) {
				return obj;
			}
		}
		return null;
	}
	
	/**
	 * Removes only the first object of the given type.
	 */
	public void removeByType(DrawingType type) {
		for (int i = 0; i < objects.size(); ++i) {
			if (objects.get(i).getType() == type) {
				objects.remove(i);
				break;
			}
		}
	}
	
	public boolean containsOnlyBorders() {
		// A null or empty list counts as borders only.
		if (objects == null || objects.size() == 0) return true;
		for (DrawingObject obj : objects) {
			if (obj.getType() != DrawingType.BORDER)
				return false;
		}
		return true;
	}
	
	public DrawingObject findSelected() {
		for (DrawingObject obj : objects) {
			if (obj.isSelected())
				return obj;
		}
		return null;
	}

	public void setTextsEditable(boolean touchable) {
		for (DrawingObject obj : objects) {
			if (obj.getType() == DrawingType.TEXTS) {
				((DrawingTextGroup)obj).setTouchEnabled(touchable);
			}
		}
	}

	/**
	 * Sets each object's dirty flag to the argument; hasAnyLocked reads the same flag.
	 */
	public void setAllSelectable(boolean locked) {
		for (DrawingObject obj : objects) {
			obj.setDirty(locked);
		}
	}
	
	public boolean hasAnyLocked() {
		for (DrawingObject obj : objects) {
			if (obj.isDirty()) return true;
		}
		return false;
	}

	/**
	 * Calls commitSelected on each text group.
	 */
	public void resetTexts() {
		for (DrawingObject obj : objects) {
			if (obj.getType() == DrawingType.TEXTS) {
				((DrawingTextGroup)obj).commitSelected();
			}
		}
	}
	
}
