/*
 * A transformable drawing element: a bitmap placed on the canvas by a matrix, with derived
 * hit-test geometry (outline path, region, mapped corner points) and selection, edit, visibility
 * and dirty flags. Constructors and layout methods build the matrix. Every method that changes the
 * matrix or bitmap then calls updateBounds, which recomputes path, region and corner points from
 * them. Selection is driven by hitTest and gated by the editable flag. The bitmap, path and region
 * are transient: writing stores the bitmap in BitmapCacheMap under an id and reading looks it up
 * again, while getPath and hitTest rebuild path and region on demand.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.MatrixUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.serializable.SerializableMatrix;
import com.calvenor.diystore.common.utils.serializable.SerializablePoint;
import com.calvenor.diystore.common.utils.serializable.SerializableRectF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 图像中的基础单元
 */
public class DrawingObject implements Serializable {
	/**
	 * hitTest never reports a hit on BORDER objects.
	 */
	public enum DrawingType { NONE, PENDANT, IMG, TEXTS, BORDER, MIX };
	protected DrawingType type = DrawingType.NONE;
	protected transient Bitmap bitmap;
	/**
	 * Layout rectangle the bitmap is fitted into; applyTransform replaces it, and setBitmap lays
	 * out against it on first use.
	 */
	protected SerializableRectF bounds;
	/**
	 * Bitmap-to-canvas transform; all derived geometry is computed from it.
	 */
	protected SerializableMatrix matrix;
	protected transient Region region;
	private transient Path path;
	/**
	 * Image of the bitmap's own top-left corner, which is not the on-screen extreme once the
	 * matrix rotates.
	 */
	private SerializablePoint topLeftPoint;
	private SerializableRectF primaryArea; // 第一操作区域
	private SerializablePoint bottomRightPoint;
	private SerializableRectF secondaryArea;
	private boolean selected = false;
	protected boolean editable = true;
	private boolean visible = true;
	/**
	 * Starts true so a new object gets drawn; setMatrix sets it again, but applyTransform does
	 * not.
	 */
	protected boolean dirty = true;
	protected BaseSerializable data;

	/**
	 * Leaves bitmap and matrix null, so updateBounds does nothing until a subclass sets both.
	 */
	protected DrawingObject() {}

	public DrawingObject(Bitmap bitmap, DrawingType type, RectF rect) {
		// The assert only runs when assertions are enabled; otherwise a null bitmap fails inside
		// layoutBitmap.
		assert(bitmap != null);

		this.bitmap = bitmap;
		this.type = type;
		bounds = new SerializableRectF(rect);

		layoutBitmap(bitmap, rect, null);
	}

	/*
	 * 创建一对象指定位置和矩阵的图形对象
	 */
	public DrawingObject(Bitmap bitmap, DrawingType type, RectF rect, Matrix pendantMatrix, Matrix appliedMatrix) {
		assert(bitmap != null);

		this.bitmap = bitmap;
		this.type = type;
		bounds = new SerializableRectF(rect);

		// Unlike layoutBitmap, no fitting or centring is done here; rect is only stored as bounds.
		layoutBitmapWithMatrices(bitmap, rect, pendantMatrix, appliedMatrix);
	}

	/**
	 * 调整图片到合适的尺寸和位置，并根据传入的矩阵修正矩阵参数
	 */
	protected void layoutBitmap(Bitmap bitmap, RectF rect, Matrix matrix) {
		// Shrinks the bitmap to fit rect with a 1.3 margin but never enlarges it, centres it, then
		// appends the extra matrix; e.g. a 2000x1000 bitmap in a 1300x650 rect gives rect/1.3 =
		// 1000x500, scale = min(0.5, 0.5) = 0.5, offsets 650-500 = 150 and 325-250 = 75.
		float scale = 1f, offsetX, offsetY;
		float margin = 1.3f;
		this.matrix = new SerializableMatrix();
		// 保证图片尺寸不超过矩形尺寸(留出一定空间)
		if (bitmap.getWidth() > rect.width() / margin
				|| bitmap.getHeight() > rect.height() / margin
				) {
			scale = Math.min(
					rect.width() / margin / bitmap.getWidth(),
					rect.height() / margin / bitmap.getHeight()
					);
			this.matrix.postScale(scale, scale);
		}
		// 图片居中
		offsetX = rect.centerX() - bitmap.getWidth() * scale / 2;
		offsetY = rect.centerY() - bitmap.getHeight() * scale / 2;
		this.matrix.postTranslate(offsetX, offsetY);
		
		// Post-concatenated, so the extra matrix acts in canvas space after centring.
		if (null != matrix) {
			this.matrix.postConcat(matrix);
			
		}
		
		updateBounds();
	}
	/*
	 * 指定位置和矩阵的图形对象
	 */
	protected void layoutBitmapWithMatrices(Bitmap bitmap, RectF rect,
			Matrix pendantMatrix, Matrix appliedMatrix) {
		matrix = new SerializableMatrix();
		
		// The pendant matrix applies first, then the applied matrix; either may be null.
		if (null != pendantMatrix) {
			matrix.postConcat(pendantMatrix);
		}
		
		if (null != appliedMatrix) {
			matrix.postConcat(appliedMatrix);
		}
		updateBounds();
	}

	/**
	 * 根据bitmap和matrix重置path、region以及左上、右下顶点
	 */
	protected void updateBounds() {
		// 重置Region和path
		if (matrix != null) {
			// Corners are mapped one by one so rotation and skew give a true quadrilateral
			// outline, while mapRect gives the axis-aligned box used to clip the region.
			RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			float[] ltVals = new float[] { rectF.left, rectF.top };
			float[] rtVals = new float[] { rectF.right, rectF.top };
			float[] rbVals = new float[] { rectF.right, rectF.bottom };
			float[] lbVals = new float[] { rectF.left, rectF.bottom };
			matrix.mapRect(rectF);
			matrix.mapPoints(ltVals);
			matrix.mapPoints(rtVals);
			matrix.mapPoints(rbVals);
			matrix.mapPoints(lbVals);

			path = new Path();
			path.moveTo(ltVals[0], ltVals[1]);
			path.lineTo(rtVals[0], rtVals[1]);
			path.lineTo(rbVals[0], rbVals[1]);
			path.lineTo(lbVals[0], lbVals[1]);
			path.close();
			
			// Truncated to int; after a 180-degree rotation these two points lie at the screen
			// bottom-right and top-left respectively.
			topLeftPoint = new SerializablePoint((int)ltVals[0], (int)ltVals[1]);
			bottomRightPoint = new SerializablePoint((int)rbVals[0], (int)rbVals[1]);

			// Region.setPath needs a clip, and the mapped bounding box contains the whole outline.
			Region clip = new Region((int) rectF.left, (int) rectF.top,
					(int) rectF.right, (int) rectF.bottom);
			region = new Region();
			region.setPath(path, clip);
		}
	}

	/**
	 * 在当前对象的matrix上叠加变换，并更新包围矩形
	 */
	public void applyTransform(Matrix matrix, RectF bounds) {
		// Does not mark the object dirty, unlike setMatrix.
		this.bounds = new SerializableRectF(bounds);
		this.matrix.postConcat(matrix);
		updateBounds();
	}

	public DrawingObject copy() {
		DrawingObject newObject = new DrawingObject(
				getBitmap(), getType(), new RectF(bounds)
				);
		
		return copyStateTo(newObject);
	}
	
	public DrawingObject copyStateTo(DrawingObject newObject) {
		// Geometry wrappers are rebuilt from this object's values, while bitmap, data, region and
		// path are assigned by reference; updateBounds assigns new region and path objects rather
		// than editing the old ones.
		newObject.type = type;
		newObject.bitmap = bitmap;
		newObject.data = data;
		
		if (bounds != null) {
			newObject.bounds = new SerializableRectF(bounds);
		}
		if (matrix != null) {
			newObject.matrix = new SerializableMatrix(matrix);
		}
		newObject.region = region;
		newObject.path = path;
		if (topLeftPoint != null) {
			newObject.topLeftPoint = new SerializablePoint(topLeftPoint);
		}
		if (primaryArea != null) {
			newObject.primaryArea = new SerializableRectF(primaryArea);
		}
		if (bottomRightPoint != null) {
			newObject.bottomRightPoint = new SerializablePoint(bottomRightPoint);
		}
		if (secondaryArea != null) {
			newObject.secondaryArea = new SerializableRectF(secondaryArea);
		}
		newObject.selected = selected;
		newObject.editable = editable;
		newObject.visible = visible;
		newObject.dirty = dirty;
		
		return newObject;
	}
	
	/**
	 * 应用最终结果
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = new SerializableMatrix(matrix);
		
		// 重新设置DIRTY标识使整体重绘
		dirty = true;
		updateBounds();
	}

	/**
	 * 应用变换
	 */
	public void applyMatrix(Matrix matrix) {
		// Ignored when not editable or unchanged; shrinking is always accepted, while enlarging is
		// refused if the scaled bitmap exceeds the screen, e.g. a 500-pixel-wide bitmap at new
		// scale 3 is 1500 wide and is rejected on any screen narrower than that.
		if (editable && !matrix.equals(this.matrix)) {
			// 如果是增大图片超过屏宽，不处理			
			float newScale = MatrixUtils.getScale(matrix);
			float oldScale = MatrixUtils.getScale(this.matrix);
			if (newScale > oldScale) {
				float newWidth = bitmap.getWidth() * newScale;
				float newHeight = bitmap.getHeight() * newScale;
				if (exceedsScreen(newWidth, newHeight)) {
					return;
				}
			}
			
			setMatrix(matrix);
		}
	}

	/**
	 * 判断指定的图片尺寸是否超过屏幕尺寸
	 */
	protected boolean exceedsScreen(float newWidth, float newHeight) {
		return newWidth > ScreenUtils.getScreenWidth()
				|| newHeight > ScreenUtils.getScreenHeight();
	}
	
	/**
	 * 设置图形元素图片
	 */
	public void setBitmap(Bitmap bitmap) {
		// First use has no layout yet, so the bitmap is fitted into bounds with a fresh matrix; a
		// replacement keeps the current matrix and only recomputes geometry for the new size.
		if (this.bitmap == null) {
			// 首次设置
			this.bitmap = bitmap;
			
			layoutBitmap(bitmap, bounds, null);
		}
		else {
			// 更换图
			this.bitmap = bitmap;

			// 更新信息
			updateBounds();
		}
	}

	/**
	 * 判断触摸点是否命中第一操作区域
	 */
	public boolean isInPrimaryArea(int x, int y) {
		// Areas are tested in the coordinates they were set in; the matrix is not applied to them.
		if (editable && selected && primaryArea != null) {
			return primaryArea.contains(x, y);
		}
		return false;
	}

	public boolean isInSecondaryArea(int x, int y) {
		if (editable && selected && secondaryArea != null) {
			return secondaryArea.contains(x, y);
		}
		return false;
	}

	/**
	 * 命中测试
	 * 
	 * @return boolean
	 */
	public boolean hitTest(int x, int y) {
		// Borders return before setSelected, so their selection state is left unchanged.
		if (type == DrawingType.BORDER) {
			return false;
		}
		
		// region is transient and null after deserialization, so it is rebuilt here.
		if (null == region) {
			updateBounds();
		}
		
		boolean ret;
		
		ret = region.contains(x, y);
		
		// 无论是否命中都设置选中状态
		setSelected(ret);
		
		return ret;
	}

	public DrawingType getType() {
		return type;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public Matrix getMatrix() {
		return matrix;
	}
	
	public PointF getCenter() {
		Rect boundsRect = region.getBounds();
		return new PointF(boundsRect.centerX(), boundsRect.centerY());
	}
	
	public Point getTopLeftPoint() {
		return topLeftPoint;
	}

	public Point getBottomRightPoint() {
		return bottomRightPoint;
	}
	
	public Path getPath() {
		// path is transient and null after deserialization, so it is rebuilt here.
		if (path == null) {
			updateBounds();
		}
		return path;
	}

	public void deselect() {
		// Bypasses the editable check that setSelected applies.
		selected = false;
	}
	
	public void setSelected(boolean selected) {
		// Non-editable objects keep whatever selection they already had.
		if (editable) {
			this.selected = selected;
		}
	}

	public boolean isSelected() {
		return this.selected;
	}
	
	public boolean isEditable() {
		return editable;
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public void setPrimaryArea(RectF primaryArea) {
		this.primaryArea = new SerializableRectF(primaryArea);
	}

	public void setSecondaryArea(RectF secondaryArea) {
		this.secondaryArea = new SerializableRectF(secondaryArea);
	}

	/**
	 * 获得数据引用
	 */
	public BaseSerializable getData() {
		return data;
	}
	
	/**
	 * 设置数据引用
	 */
	public void setData(BaseSerializable data) {
		this.data = data;
	}

	/**
	 * 设置是否显示
	 */
	public void setVisible(boolean b) {
		visible = b;
	}

	/**
	 * 获得显示状态
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public boolean isDirty() {
		return dirty;
	}
	
	private void writeObject(ObjectOutputStream s)
		throws IOException {
		s.defaultWriteObject();
		
		// The bitmap is transient, so after the default fields only the id returned by
		// BitmapCacheMap is written.
		String bitmapId = BitmapCacheMap.addBitmap(bitmap);
		s.writeUTF(bitmapId);
	}
	
    private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {
    	s.defaultReadObject();
    	
    	// Reads the id in the same position it was written and takes the bitmap back from
    	// BitmapCacheMap.
    	String bitmapId = s.readUTF();
    	bitmap = BitmapCacheMap.takeBitmap(bitmapId);
    }
}
