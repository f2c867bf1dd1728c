/*
 * Renders a border over the base image held by a DrawingEnvironment. render first draws the base
 * image into the border's own pixel space, then walks the border pixels to clear, keep or fade the
 * base pixels, building a cut image and a mask. It then composes, in mapped-bounds space, the base
 * image outside the border region with the cut image and the mask on top, and stores the result as
 * renderedBitmap. Both bitmaps are transient and are written to and read from BitmapCacheMap keys
 * in the same order.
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
import android.graphics.Region;

import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.MatrixUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A border laid over the base image. render cuts the base image to the border's shape and builds
 * renderedBitmap and maskBitmap.
 */
public class DrawingBorderObject extends DrawingObject {
	
	private transient Bitmap renderedBitmap;
	
	private transient Bitmap maskBitmap;

	public DrawingBorderObject(Bitmap bitmap, RectF bounds) {
		super(bitmap, DrawingType.BORDER, bounds);
	}

	public void render(DrawingEnvironment env) {
		if (type == DrawingType.BORDER) {
			Bitmap envBmp = env.getBitmap();
			if (envBmp != null) {
				// 反变换矩阵
				Matrix destInvtMatrix = new Matrix(env.getMatrix());
				// The environment matrix maps the base image to the screen, and the inverse border
				// matrix maps it back into border-local coordinates, so destBmp pixels line up one
				// to one with bitmap pixels.
				destInvtMatrix.postConcat(MatrixUtils.invertMatrix(matrix));
				
				Bitmap destBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
				Canvas c = new Canvas(destBmp);
				c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				c.drawBitmap(envBmp, destInvtMatrix, null);
				
				// The mask starts from the border's own pixels; only placeholder pixels are later
				// cleared from it.
				Bitmap borderBmp = Bitmap.createBitmap(bitmap);
				
				/* 切割形状位图 */
				
				int[] destPixels = ImageUtil.getPixels(destBmp);
				int[] borderPixels = ImageUtil.getPixels(bitmap);
				int[] maskPixels = ImageUtil.getPixels(borderBmp);
				
				int borderWidth = bitmap.getWidth();
				int borderHeight = bitmap.getHeight();
				
				int pos, colorBorder, alphaColorBorder, alphaColorBorderCount;
				for (int y = 0; y < borderHeight; ++y) {
					for (int x = 0; x < borderWidth; ++x) {
						// Row-major index. destBmp has the same width and height as bitmap, so one
						// index serves all three arrays.
						pos = y * borderWidth + x;
						colorBorder = borderPixels[pos];
						alphaColorBorder = Color.alpha(colorBorder);
						// Border pixels with alpha 0 leave the base pixel and the mask untouched.
						if (0 != alphaColorBorder) {
							// A placeholder colour punches a hole in both the cut image and the
							// mask.
							if (DrawingMixObject.isPlaceholderColor(colorBorder)) {
								// 透明品块
								destPixels[pos] = 0;
								maskPixels[pos] = 0;
								continue;
							}
							// An opaque border pixel keeps the base pixel beneath it; the mask's
							// opaque colour covers it when drawn.
							if (alphaColorBorder == 255) {
								// 纯色块
								continue;
							}
							
							// 边框虚化
							int positions[] = new int[9];
							int currentPositionIndex = 0;
							for (int xOffset = -1; xOffset <= 1; ++xOffset) {
								for (int yOffset = -1; yOffset <= 1; ++yOffset) {
									if (y + yOffset < 0 || 
										y + yOffset > borderHeight - 1 || 
										x + xOffset < 0 || 
										x + xOffset > borderWidth - 1) 
									{
										positions[currentPositionIndex] = -1;
									} else {
										positions[currentPositionIndex] = (y + yOffset) * borderWidth + (x + xOffset);
									}
									currentPositionIndex++;
								}
							}
							int alphaColorPlaceholderCount = 0;
							alphaColorBorderCount = 0;
							int alphaColorOneCount = 0;
							// Neighbours are classed as transparent (alpha 0), opaque (alpha 255)
							// or placeholder. The placeholder test runs only for alpha between 1
							// and 254.
							for (int iPos = 0; iPos < positions.length; ++iPos) {
								int borderPos = positions[iPos];
								if (borderPos < 0)
									continue;
								int borderPixel = borderPixels[borderPos];
								int borderColor = Color.alpha(borderPixel);
								if (borderColor == 0) {
									alphaColorBorderCount++;
								} else if (borderColor == 255) {
									alphaColorOneCount++;
								} else if (DrawingMixObject.isPlaceholderColor(borderPixel)) {
									alphaColorPlaceholderCount++;
								}
							}
							// Pixels on the image's outer edge are only cleared, and only when a
							// placeholder is next to them.
							if (y < 1 || y >= borderHeight - 1 || x < 1 || x >= borderWidth -1) {
								// 边框图像边缘
								if (alphaColorPlaceholderCount >= 1) {
									destPixels[pos] = 0;
									maskPixels[pos] = 0;
								}
							} else {
								// 中央边框图像处理
								if (alphaColorPlaceholderCount >= 1 && alphaColorBorderCount >= 1) {
									// The alpha is inverted while the RGB is kept: a border alpha
									// of 200 gives the base pixel alpha 55, so the base fades
									// where the border's soft edge is strong.
									destPixels[pos] = (255 - alphaColorBorder) << 24 | destPixels[pos] & 0xFFFFFF;
									maskPixels[pos] = 0;
								} else if (alphaColorPlaceholderCount < 1 && alphaColorBorderCount >= 1 && alphaColorOneCount < 1) {
									destPixels[pos] = (255 - alphaColorBorder) << 24 | destPixels[pos] & 0xFFFFFF;
								} else if (alphaColorBorderCount < 1 && alphaColorOneCount < 1) {
									destPixels[pos] = 0;
								}
							}
						}
					}
				}
				
				maskBitmap = Bitmap.createBitmap(maskPixels, borderWidth, borderHeight, Config.ARGB_8888);
				Bitmap rectBmp = Bitmap.createBitmap(destPixels, borderWidth, borderHeight, Config.ARGB_8888);
				
				
				/* 变形处理 */
				
				Matrix borderMatrix = new Matrix(matrix);
				RectF mappedBounds = env.getMappedBounds();
				Matrix translateBackMatrix = new Matrix();
				translateBackMatrix.postTranslate(-mappedBounds.left, -mappedBounds.top);
				
				borderMatrix.postConcat(translateBackMatrix);
				
				Matrix newBmpMat = new Matrix(env.getMatrix());
				newBmpMat.postConcat(translateBackMatrix);
				
				// The output is sized to the truncated mapped bounds.
				Bitmap newBitmap = Bitmap.createBitmap((int) mappedBounds.width(), (int) mappedBounds.height(), Config.ARGB_8888);
				Canvas newBitmapCanvas = new Canvas(newBitmap);
				newBitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				
				newBitmapCanvas.save();
				Region clipRegion = new Region(region);
				clipRegion.translate((int) -mappedBounds.left, (int) -mappedBounds.top);
				// DIFFERENCE draws the base image only outside the border region, which is shifted
				// into output coordinates first.
				newBitmapCanvas.clipRegion(clipRegion, Region.Op.DIFFERENCE);
				newBitmapCanvas.drawBitmap(envBmp, newBmpMat, null);
				// The clip is restored before the border layers are drawn, so they are not clipped
				// away.
				newBitmapCanvas.restore();
				newBitmapCanvas.drawBitmap(rectBmp, borderMatrix, null);
				// The mask is drawn last so the border colours sit above the cut image.
				newBitmapCanvas.drawBitmap(maskBitmap, borderMatrix, null);
				
				renderedBitmap = newBitmap;
			}
		}
	}
	
	@Override
	public DrawingObject copy() {
		// The copy shares the bitmap references rather than duplicating the pixels.
		DrawingBorderObject that = new DrawingBorderObject(getBitmap(), new RectF(bounds));
		that.renderedBitmap = renderedBitmap;
		that.maskBitmap = maskBitmap;
		return super.copyStateTo(that);
	}
	
	public Bitmap getRenderedBitmap() {
		return renderedBitmap;
	}
	
	public Bitmap getMaskBitmap() {
		return maskBitmap;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		// The write order must match readObject, which takes the rendered key first and the mask
		// key second.
		oos.writeUTF(BitmapCacheMap.addBitmap(renderedBitmap));
		oos.writeUTF(BitmapCacheMap.addBitmap(maskBitmap));
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		renderedBitmap = BitmapCacheMap.takeBitmap(ois.readUTF());
		maskBitmap = BitmapCacheMap.takeBitmap(ois.readUTF());
	}
	
}
