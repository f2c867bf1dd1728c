/*
 * Is the photo layer. Besides its bitmap, it keeps a separate editable original, four adjustment
 * levels and flags marking which levels were set. Indexes 0 to 3 select brightness, contrast,
 * sharpen and hue, both in the level arrays and in createFilter. copy carries over the levels, the
 * flags, the label and the original bitmap reference, then the base state through copyStateTo.
 */
package com.calvenor.diystore.activity.design.type;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.calvenor.diystore.common.utils.BitmapCacheMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools.FilterType;

public class DrawingImgObject extends DrawingObject {
	
	/**
	 * Public, static and non-final, so a change here affects every later level array and reset.
	 */
	public static int DEFAULT_LEVEL = 50;
	
	/* 单独图层，底图为原始图的copy，编辑在这上面进行 */
	private transient Bitmap originalBitmap;
	
	private String label;

	// 0：亮度 1：对比度 2：锐化 3：色相
	private int[] levels = {DEFAULT_LEVEL, DEFAULT_LEVEL, DEFAULT_LEVEL, DEFAULT_LEVEL};
	/**
	 * A flag becomes true only through setLevel, so it tells an explicit choice apart from the
	 * default 50.
	 */
	private boolean[] levelSet = {false, false, false, false};

	public DrawingImgObject(Bitmap bitmap, RectF bounds) {
		super(bitmap, DrawingType.IMG, bounds);
	}
	
	@Override
	public DrawingObject copy() {
		DrawingImgObject that = new DrawingImgObject(getBitmap(), new RectF(bounds));
		that.originalBitmap = originalBitmap;
		for (int i = 0; i < levels.length; ++i) {
			that.levels[i] = levels[i];
			that.levelSet[i] = levelSet[i];
		}
		that.label = label;
		return super.copyStateTo(that);
	}
	
	/**
	 * 重置层级
	 */
	public void resetLevels() {
		// The first three levels go back to 50 and the last (hue) to 0; the levelSet flags are
		// left as they were.
		for (int i = 0; i < levels.length - 1; ++i) {
			levels[i] = DrawingImgObject.DEFAULT_LEVEL;
		}
		levels[levels.length - 1] = 0;
	}
	
	public GPUImageFilter createFilter(Context c, int index) {
		if (index == 0) {
			return GPUImageFilterTools.createFilterForType(c, FilterType.BRIGHTNESS);
		} else if (index == 1) {
			return GPUImageFilterTools.createFilterForType(c, FilterType.CONTRAST);
		} else if (index == 2) {
			return GPUImageFilterTools.createFilterForType(c, FilterType.SHARPEN);
		} else if (index == 3) {
			return GPUImageFilterTools.createFilterForType(c, FilterType.HUE);
		}
		// Any index outside 0 to 3 returns null.
		return null;
	}
	
	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}
	
	public void setOriginalBitmap(Bitmap bitmap) {
		this.originalBitmap = bitmap;
	}
	
	public boolean isLevelSet(int index) {
		// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, as do getLevel and
		// setLevel.
		return levelSet[index];
	}
	
	public int getLevel(int index) {
		return levels[index];
	}
	
	public void setLevel(int index, int level) {
		levels[index] = level;
		levelSet[index] = true;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		// The original bitmap is transient, so it is stored as a BitmapCacheMap key after the
		// default fields.
		oos.writeUTF(BitmapCacheMap.addBitmap(originalBitmap));
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		originalBitmap = BitmapCacheMap.takeBitmap(ois.readUTF());
	}
	
}
