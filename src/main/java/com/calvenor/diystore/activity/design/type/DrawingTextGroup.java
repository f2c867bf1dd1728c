/*
 * A drawing element that renders a group of styled text items into one bitmap and lets each item
 * be edited in place. Each item's rectangle comes from its font metrics mapped by the item's own
 * matrix. renderText unions these rectangles and draws every item except the one being edited into
 * a bitmap of that size. It also records each item's rectangle for touch tests. On the canvas the
 * bitmap is placed by a scale taken from the canvas matrix plus the frame matrix from the data.
 * Editing runs through an EditListener: a second tap inside an item asks onItemEdit, while
 * deselection, lost selection and hit tests ask onItemCommit, each followed by a redraw.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.calvenor.diystore.activity.design.drawing.DrawingView;
import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.common.utils.MatrixUtils;
import com.calvenor.diystore.common.utils.serializable.SerializableMatrix;
import com.calvenor.diystore.common.utils.serializable.SerializableRectF;
import com.calvenor.diystore.net.client.NetClient.OnNetResult;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字图元
 */
public class DrawingTextGroup extends DrawingObject {
	/**
	 * Scale derived from the canvas matrix in the constructor; layoutBitmap applies it instead of
	 * fitting to the rect.
	 */
	private float scale;
	transient DrawingView drawingView;
	List<TextResources> textResources;
	
	transient TypefaceHolder typefaceHolder;
	
	// 内容矩形，和数据模型相关
	SerializableRectF frameRect;
	
	/**
	 * Per-item rectangles in the group bitmap's coordinates, already shifted by offsetX/offsetY;
	 * onTouch maps them by matrix.
	 */
	private SerializableRectF[] itemRects;
	/**
	 * Index of the item being edited, or -1; that item is left out of the rendered bitmap and
	 * applyMatrix does nothing while it is set.
	 */
	int selectedIndex = -1;
	
	transient EditListener listener;
	
	boolean touchEnabled = true;
	/**
	 * Set by the first tap inside an item; only a later tap while armed starts editing.
	 * Deselection clears it.
	 */
	boolean armed = false;
	
	/**
	 * Shift from union-rect coordinates to frameRect coordinates, recomputed on every render.
	 */
	float offsetX;
	float offsetY;

	/*
	 * 文字元素编辑处理
	 */
	public interface EditListener {
		/*
		 * 文字开始编辑的通知，返回true时进入编辑状态
		 * [IN]i - 第i个文字
		 * [INOUT]matrix - 本图元的矩阵
		 */
		boolean onItemEdit(int i, TextResources textResources, Matrix matrix, RectF bounds);
		// 文字编辑提交的通知，返回true时结束编辑
		boolean onItemCommit(int i, TextResources textResources);
	}
	
	/**
	 * 使用素材参数创建一个文字图元
	 */
	public DrawingTextGroup(
			List<TextResources> textResources,
			RectF frameRect,
			RectF pen,
			DrawingView drawingView,
			BaseSerializable data
			) {
		// The no-argument base constructor does no layout, so bitmap and matrix come from
		// renderText and layoutBitmap below.
		super();
		
		type = DrawingType.TEXTS;
		this.textResources = textResources;
		this.frameRect = new SerializableRectF(frameRect);
		this.bounds = new SerializableRectF(pen);
		this.drawingView = drawingView;
		this.data = data;
		Matrix matrix;

		this.frameRect = new SerializableRectF(0, 0, 700, 700);
		
		typefaceHolder = new TypefaceHolder();
		
		// 如果所有文字都为空，补一个空文字项作为占位
		boolean isBlank = isAllTextEmpty(textResources);
		
		// 根据画布矩阵计算文字缩放
		if (drawingView != null) {
			// A quarter of the canvas matrix scale; e.g. a canvas scale of 2 gives 0.5.
			scale = MatrixUtils.getScale(drawingView.getDrawingValueHandler().currentEnvironment().getMatrix()) / 4;
		}
		
		if (isBlank) {
			// A null or all-empty list ends up holding at least one item, so getUnionRect always
			// has a rect to start from.
			if (textResources == null) {
				textResources = new ArrayList<TextResources>();
				this.textResources = textResources;
			}
			
			if (textResources.size() != 0) {
				TextResources first = textResources.get(0);
			} else {
				textResources.add(new TextResources());
			}
		}
		
		// 生成位图
		renderText(new DrawingTextGroupNetListener(this));
		
		// 使用原本的位置
		matrix = ((Frames) this.data).createMatrix();
		
		// 如果所有文字都为空，按占位文字宽度的一半左移
		if (isBlank) {
			// data must be a Frames, or the cast above throws; a blank group is shifted left by
			// half the scaled placeholder width, e.g. a measured width of 200 at scale 0.5 moves
			// it 50 to the left.
			Paint textPaint = createPaint(textResources.get(0));
			float textWidth = textPaint.measureText("请输入文字");
			float offsetX = - textWidth / 2 * scale;
			matrix.postTranslate(offsetX, 0);
		}
		
		// 设置位置和矩阵
		layoutBitmap(bitmap, pen, matrix);
	}
	
	/**
	 * 判断所有文字对象是否为空
	 * 
	 * @return boolean
	 */
	public boolean isBlank() {
		return isAllTextEmpty(textResources);
	}
	
	/** 判断所有文字中是否全为空 */
	private boolean isAllTextEmpty(List<TextResources> textResources) {
		// A null list counts as empty, and so does a list whose texts are all null or empty.
		if (textResources != null) {
			for (TextResources tr : textResources) {
				if (!TextUtils.isEmpty(tr.getText())) {
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
	final void redraw() {
		// Re-renders without a typeface listener; called after edits, commits and style changes.
		renderText((OnNetResult) null);
	}
	/**
	 * 使用本地资源渲染文字
	 */
	private void renderText(OnNetResult listener) {
		// 判断总体框尺寸
		RectF unionRect = getUnionRect(textResources);
		// Truncated to int, so fractional sizes round down.
		int width = (int) unionRect.width();
		int height = (int) unionRect.height();
				
		Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(temp);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// e.g. with the union at (40,20) and frameRect at (0,0) the offset is (-40,-20), so an
		// item whose rect starts at (40,20) lands at the bitmap origin.
		computeOffset(unionRect);

		itemRects = new SerializableRectF[textResources.size()];
		TextResources tr;
		String text;
		for (int i = 0; i < textResources.size(); i++) {
			tr = textResources.get(i);
			text = tr.getText();

			// 建立paint
			Paint paint = createPaintForResult(tr, listener);
			
			// 文字bounds和最终位置，单位文字的行高取bounds高，宽成比例
			RectF textRect = getTextRect(tr);
			int textWidth = (int) textRect.width();
			
			// drawText的y为基线位置，取文字高度减去基线以下的距离(bottom)
			Bitmap textBitmap = Bitmap.createBitmap(textWidth, (int) textRect.height(), Config.ARGB_8888);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Places the baseline so the font's bottom extent reaches the lower edge; the bitmap
			// height equals bottom - top from getTextRect.
			float y = textRect.height() - fm.bottom;
			
			Canvas tempCanvas = new Canvas(textBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			
			if (!TextUtils.isEmpty(text)) {		
				tempCanvas.drawText(text, 0, y, paint);
			}
			
			Matrix m = new Matrix();
			m.postTranslate(offsetX, offsetY);
			// mapRect changes textRect in place, so both the draw below and itemRects use the
			// shifted position.
			m.mapRect(textRect);
			itemRects[i] = new SerializableRectF(textRect);
			
			// The item being edited is not drawn, but its rectangle is still recorded.
			if (selectedIndex != i) {
				canvas.drawBitmap(textBitmap, textRect.left, textRect.top, paint);
			}
		}
		
		// The bitmap is replaced before updateBounds so the outline follows the new size under the
		// existing matrix.
		bitmap = temp;
		
		updateBounds();
	}
	
	private void computeOffset(RectF bounds) {
		offsetX = frameRect.left - bounds.left;
		offsetY = frameRect.top - bounds.top;
	}

	/**
	 * 获取列表包围矩形
	 */
	private RectF getUnionRect(List<TextResources> textResources) {
		RectF unionRect = null;
		RectF rect;
		// The first rect becomes the accumulator and union grows it in place; an empty list
		// returns null.
		for (TextResources tr : textResources) {
			rect = getTextRect(tr);
			if (unionRect == null) {
				unionRect = rect;
			}
			else {
				unionRect.union(rect);
			}
		}
		return unionRect;
	}
	
	private RectF getTextRect(TextResources tr) {
		String text = tr.getText();

		Matrix m = tr.createMatrix();
		float[] values = new float[9];
		m.getValues(values);

		// 建立paint
		Paint paint = createPaint(tr);
		
		// 文字bounds和最终位置，单位文字的行高取bounds高，宽成比例
		if (TextUtils.isEmpty(text)) {
			// Empty text is measured as a space, so an empty item still has a width and a touch
			// target.
			text = " ";
		}
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Height spans the font's full top-to-bottom extent, whatever glyphs the text uses.
		float realHeight = fm.bottom - fm.top;
		
		float bitmapWidth = paint.measureText(text);
		float bitmapHeight = realHeight;
		
		RectF textRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
		m.mapRect(textRect);
		return textRect;
	}

    /**
     * 生成默认的paint
     * @return Paint
     */
	private Paint createPaint(TextResources tr) {
		return createPaintForResult(tr, null);
	}
	
	private Paint createPaintForResult(TextResources tr, OnNetResult listener) {
		int textColor = tr.getFontColorRGB();
		float fontSize = tr.getFontSize();
		String textType = tr.getFontName();
		
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(fontSize);
		paint.setAntiAlias(true);
		// typefaceHolder is transient, so it is recreated after deserialization.
		if (typefaceHolder == null) {
			typefaceHolder = new TypefaceHolder();
		}
		// The listener goes to the typeface loader; if no typeface comes back, the paint keeps its
		// default.
		Typeface tf = typefaceHolder.loadTypeface(textType, listener);
		if (tf != null) {
			paint.setTypeface(tf);
		}
		return paint;
	}

	/**
	 * 调整图片到合适的尺寸和位置，并根据传入的矩阵修正矩阵参数
	 */
	@Override
	protected void layoutBitmap(Bitmap bitmap, RectF rect, Matrix matrix) {
		float offsetX, offsetY;
		// Unlike the base version there is no fit: the bitmap is scaled by scale, centred in rect,
		// then the frame matrix is appended; width / 2 is integer division before scaling, e.g.
		// width 301 at scale 0.5 gives 150 * 0.5 = 75.
		this.matrix = new SerializableMatrix();
		
		// 图片居中
		this.matrix.postScale(scale, scale);
		offsetX = rect.centerX() - bitmap.getWidth() / 2 * scale;
		offsetY = rect.centerY() - bitmap.getHeight() / 2 * scale;
		this.matrix.postTranslate(offsetX, offsetY);
		
		if (null != matrix) {
			this.matrix.postConcat(matrix);
		}
		
		updateBounds();
	}
	
	@Override
	public DrawingObject copy() {
		// Each item is replaced by its copy() result before building the new group.
		List<TextResources> textList = new ArrayList<TextResources>();

		if (textResources != null) {
			for (TextResources tr : textResources) {
				textList.add((TextResources) tr.copy());
			}
		}
		// The constructor renders and lays out again; the fields set afterwards and copyStateTo
		// then overwrite that state with this group's values.
		DrawingTextGroup newObject = new DrawingTextGroup(
				textList,
				new RectF(frameRect),
				new RectF(super.bounds),
				drawingView,
				data
				);
		newObject.scale = this.scale;
		newObject.frameRect = new SerializableRectF(frameRect);
		newObject.selectedIndex = selectedIndex;
		newObject.touchEnabled = touchEnabled;
		for (int i = 0; i < itemRects.length; i++) {
			newObject.itemRects[i] = new SerializableRectF(itemRects[i]);
		}
		newObject.armed = armed;
		newObject.offsetX = offsetX;
		newObject.offsetY = offsetY;
		
		return super.copyStateTo(newObject);
	}
	
	@Override
	public void deselect() {
		super.deselect();
		// Clearing armed means the next tap only re-arms; any item being edited is offered for
		// commit.
		armed = false;
		commitSelected();
	}
	
	@Override
	public void setSelected(boolean value) {
		super.setSelected(value);

		// Losing selection also commits, while setSelected(true) leaves the edit state alone.
		if (!value) {
			armed = false;
			commitSelected();
		}
	}

	public void editItem(int i) {
		if (listener != null) {
			TextResources tr = textResources.get(i);
			RectF rect = new RectF(itemRects[i]);
			// this.matrix itself is passed, so the listener may change it; on true, redraw hides
			// the item while it is being edited.
			if (listener.onItemEdit(i, tr, matrix, rect)) {
				selectedIndex = i;
				redraw();
			}
		}
	}
	
	public void commitSelected() {
		commitItem(selectedIndex);
	}
	private void commitItem(int i) {
		// Commits only when an item is being edited and the listener returns true; otherwise
		// selectedIndex stays set and the item stays hidden.
		if (i >= 0 && listener != null) {
			TextResources tr = textResources.get(i);
			if (listener.onItemCommit(i, tr)) {
				updateBounds();
				selectedIndex = -1;
				redraw();
			}
		}
	}
	
	public void onTouch(MotionEvent event) {
		// itemRects are in bitmap space, so each is mapped by matrix into a canvas region before
		// the touch point is tested.
		if (itemRects != null && touchEnabled) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			RectF r;
			for (int i = 0; i < itemRects.length; i++) {
				r = new RectF(itemRects[i]);
				if (MatrixUtils.mapRectToRegion(matrix, r).contains(x, y)) {
					// 预touch之后再次touch，才触发编辑事件
					if (armed) {
						// Every item containing the point is checked, so while armed each
						// overlapping item gets editItem.
						editItem(i);
					}
					// 标记已预touch
					armed = true;
				}
			}
		}
	}
	
	@Override
	public void applyMatrix(Matrix matrix) {
		// 如果有选择任何的文字修改，不处理矩阵
		if (selectedIndex < 0) {
			// Matrix changes are dropped while an item is being edited.
			super.applyMatrix(matrix);
		}
	}

	@Override
	public boolean hitTest(int x, int y) {
		// Every hit test, hit or miss, also commits the current edit; commitItem does nothing when
		// no item is being edited.
		boolean ret = super.hitTest(x, y);
		
		if (type == DrawingType.TEXTS) {
			commitSelected();
		}
		
		return ret;
	}
	
	/**
	 * 设置编辑监听器
	 */
	public void setEditListener(EditListener l) {
		listener = l;
	}

	public void setFontColor(int color) {
		for (TextResources tr : textResources) {
			// Every item gets the colour, then the group re-renders.
			tr.setFontColorRGB(color);
		}
		redraw();
	}

	public void setFontName(String fontName) {
		for (TextResources tr : textResources) {
			// Every item gets the font, then the group re-renders; widths depend on the font, so
			// the bitmap size may change.
			tr.setFontName(fontName);
		}
		redraw();
	}

	public List<TextResources> getTextResources() {
		return textResources;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public Matrix getTextMatrix() {
		// The offset is applied after the group matrix, in canvas space.
		Matrix m = new Matrix(matrix);
		m.postTranslate(offsetX, offsetY);
		return m;
	}
	
	public void resetPosition() {
		// Recomputes the offset from the current union and translates the matrix by its negative;
		// e.g. a union at (40,20) with frameRect at (0,0) gives offset (-40,-20), so the matrix
		// moves by (+40,+20).
		computeOffset(getUnionRect(textResources));
		matrix.postTranslate(-offsetX, -offsetY);
		updateBounds();
	}
}
