/*
 * Combines a user image with a border frame into one bitmap. The image is drawn into the border's
 * bitmap coordinates. Its pixels are then cut and feathered against the border's alpha and a
 * placeholder colour, and the border's mask is painted on top. The inputs are read only through
 * their bitmaps and matrices, except that the image object is deselected as a side effect.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.calvenor.diystore.common.utils.MatrixUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;

public class DrawingMixObject extends DrawingObject {
	/**
	 * Lays the bitmap out inside pen through the base constructor, which fits and centres it
	 * there.
	 */
	public DrawingMixObject(Bitmap bitmap, RectF pen) {
		super(bitmap, DrawingType.MIX, pen);
	}

	@Override
	public DrawingObject copy() {
		// The copy shares the same bitmap and first lays out from the current bounds; copyStateTo
		// then overwrites matrix, geometry and flags with this object's values.
		DrawingObject newObject = new DrawingMixObject(
				getBitmap(),
				new RectF(bounds)
				);
		return super.copyStateTo(newObject);
	}
	
	public static Bitmap mixBorderAndImage(DrawingBorderObject drawingBorderObject, DrawingImgObject drawingImgObject) {	        
	        // Clears the image's selection before compositing; setSelected has no effect if the
	        // image object is not editable.
	        drawingImgObject.setSelected(false);
	        
	        // Image-to-canvas followed by the inverse of border-to-canvas maps image pixels into
	        // the border bitmap's own coordinate space, so temp lines up with the border pixel for
	        // pixel.
	        Matrix matrix = new Matrix(drawingImgObject.getMatrix());
	        matrix.postConcat(MatrixUtils.invertMatrix(drawingBorderObject.getMatrix()));
	        
	        int w = 0, h = 0;
	        int index = 0;
	        int[] pixels = null;
	        int[] pixels2 = null;
	        
	        int color;
	        int[] adjacentIndex = null;
	        
	        int colorIndex = 0;
	        
	        Bitmap b = drawingBorderObject.getBitmap();
	        Bitmap mask = drawingBorderObject.getMaskBitmap();
	        
	        Bitmap image = drawingImgObject.getBitmap();
	        // The loop below indexes temp's pixels with the border's width and height, so the mask
	        // and border bitmaps must be the same size.
	        Bitmap temp = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Config.ARGB_8888);
	        	        
	        Bitmap bitmap = null;
	        Canvas canvas = new Canvas(temp);
	        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

	        canvas.drawBitmap(image, matrix, null);
	        // 遍历图片的每一个像素点，处理透明色，占位色等
	        int alpha, adjacentAlpha;
	        w = b.getWidth();
	        h = b.getHeight();
	        pixels = ImageUtil.getPixels(temp);
	        pixels2 = ImageUtil.getPixels(b);
	        for (int y = 0; y < h; y++) {
	        	for (int x = 0; x < w; x++) {
	        		// Row-major index shared by the image pixels and the border pixels.
	        		index = y * w + x;
	        		
	        		color = pixels2[index];
	        		alpha = Color.alpha(color);

	        		// 所有透明色直接置为透明
	        		if (alpha == 0) {
	        			// A fully transparent border pixel cuts the image out entirely.
	        			pixels[index] = 0;
	        		}
	        		// 占位色不影响结果
	        		else if (!isPlaceholderColor(color)) {
	        			// A placeholder border pixel leaves the image pixel as drawn; every other
	        			// visible border pixel is judged by its 3x3 neighbourhood, which includes
	        			// the pixel itself.
	        			adjacentIndex = new int[9];
	        			colorIndex = 0;
	        			// 取当前点的3x3领域的顶点index放入adjacentIndex中，
	        			// 边界溢出则置为-1
	        	        for (int dx = -1; dx <= 1; dx++) {
	        	        	for (int dy = -1; dy <= 1; dy++) {
	        	        		// Neighbours outside the bitmap are marked -1 and skipped when
	        	        		// counting.
	        	        		if (y + dy < 0 || y + dy > h - 1 || x + dx < 0 || x + dx > w - 1) {
									adjacentIndex[colorIndex] = -1;
								} else {
									adjacentIndex[colorIndex] = (y + dy) * w + (x + dx);
								}
	        	        		colorIndex++;
	        	        	}
						}
	        	        
	        	        // 遍历每一个领域像素，统计占位色，透明色和不透明色的数量
	        	        int placeholderCount = 0, transparentCount = 0, opaquedCount = 0;
	        	        for (int i = 0; i < adjacentIndex.length; i++) {
	        	        	if (adjacentIndex[i] < 0) continue;
	        	        	
	        	        	color = pixels2[adjacentIndex[i]];
	        	        	// Alpha 0 and 255 are tested first, so only partly transparent
	        	        	// neighbours can count as placeholder; partly transparent
	        	        	// non-placeholder neighbours fall into none of the three counts.
	        	        	adjacentAlpha = Color.alpha(color);
	        	        	if (adjacentAlpha == 0) {
								transparentCount++;
							}
	        	        	else if (adjacentAlpha == 255) {
	        	        		opaquedCount++;
							}
	        	        	else if (isPlaceholderColor(color)){
	        	        		placeholderCount++;
	        	        	}
						}
	        	        
	        	        // 边界像素特殊处理，周围没有占位色时置为透明
	        	        if (y < 1 || y >= h - 1 || x < 1 || x >= w - 1) {
	        	        	// On the outer one-pixel frame the image survives only next to a
	        	        	// placeholder; e.g. a corner pixel whose neighbours are all opaque
	        	        	// becomes 0.
	        	        	if (placeholderCount < 1) {
								pixels[index] = 0;
							}
	        	        }
	        	        // 当前像素周围有占位色和透明色，或者只有透明色而没有不透明色时，按边框透明度平滑边界
	        	        else if (placeholderCount >= 1 && transparentCount >= 1
	        	        		|| (placeholderCount < 1 && transparentCount >= 1 && opaquedCount < 1)) {
	        	        	// Scales the image alpha by the border alpha and keeps RGB; e.g. image
	        	        	// alpha 255 under border alpha 128 gives 255*128/255 = 128, which is
	        	        	// shifted into the top byte, since the multiply and divide bind
	        	        	// tighter than the shift.
	        	        	pixels[index] = (Color.alpha(pixels[index]) * alpha / 255 << 24) | (pixels[index] & 0x00FFFFFF);
	        	        }
	        	        // 当前像素周围没有占位色，且周围有透明和不透明色同时存在时，置为透明
	        	        else if (placeholderCount < 1 && transparentCount >= 1 && opaquedCount >= 1) {
	        	        	// Transparent next to opaque with no placeholder is treated as outside
	        	        	// the frame edge; any remaining case, such as only opaque neighbours,
	        	        	// keeps the image pixel.
	        	        	pixels[index] = 0;
	        	        }
					}
	        	}
	        }
	        
	        bitmap = Bitmap.createBitmap(pixels, w, h, Config.ARGB_8888);
	        // createBitmap from an int array gives an immutable bitmap, so a mutable copy is made
	        // before a Canvas draws on it.
	        bitmap = bitmap.copy(Config.ARGB_8888, true);
	        
	        canvas = new Canvas(bitmap);
	        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	        // The mask is painted last, at the origin, over the cut image.
	        canvas.drawBitmap(mask, 0, 0, null);
	        
	        return bitmap;
	        
	    }
	
	    /**
	     * 判断一个 ARGB 值是否占位色
	     * @return boolean
	     */
	    public static boolean isPlaceholderColor(int color) {
	    	// Placeholder means exactly 0xCC in all four channels; the same grey at any other
	    	// alpha does not count.
	    	int a = Color.alpha(color);
	    	int r = Color.red(color);
	    	int g = Color.green(color);
	    	int b = Color.blue(color);
			return a == 0xCC && r == 0xCC && g == 0xCC && b == 0xCC;
		}
}
