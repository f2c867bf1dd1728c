/*
 * Holds a design's base image: the bitmap, a grain bitmap, its bounds and its matrix, with
 * mappedBounds derived from the last two. setBounds and setMatrix each recompute mappedBounds,
 * which stays unset until both have been given. Bitmaps are transient and are serialized through
 * BitmapCacheMap keys. loadGrain fetches the grain image asynchronously through the activity's
 * bitmap loader, using a DrawingEnvironmentLoadListener on this object.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.serializable.SerializableMatrix;
import com.calvenor.diystore.common.utils.serializable.SerializableRectF;
import com.calvenor.diystore.net.result.DesignProductsResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DrawingEnvironment implements Serializable {
	
	/* 底图位图 */
	private transient Bitmap bitmap;
	
	/* 颗粒位图 */
	private transient Bitmap grainBitmap;
	
	/* 底图大小 */
	private SerializableRectF bounds;
	
	/* 矩阵处理后的底图大小 */
	private SerializableRectF mappedBounds;
	
	/* 底图矩阵 */
	private SerializableMatrix matrix;
	
	/**
	 * The copy shares the bitmaps and gets new rect and matrix objects, so transforming it leaves
	 * this environment untouched.
	 */
	public DrawingEnvironment copy() {
		DrawingEnvironment de = new DrawingEnvironment();
		de.bitmap = bitmap;
		de.grainBitmap = grainBitmap;
		de.bounds = new SerializableRectF(bounds);
		de.mappedBounds = new SerializableRectF(mappedBounds);
		de.matrix = new SerializableMatrix(matrix);
		return de;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public Bitmap getGrainBitmap() {
		return grainBitmap;
	}
	
	public RectF getBounds() {
		return bounds;
	}
	
	public RectF getMappedBounds() {
		return mappedBounds;
	}
	
	public Matrix getMatrix() {
		return matrix;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setGrainBitmap(Bitmap grainBitmap) {
		this.grainBitmap = grainBitmap;
	}
	
	public void loadGrain(BaseActivity activity, DesignProductsResult.Products.Colors.Images.DesignImage di) {
		// A load starts only while no grain bitmap is set; a second call made before the first
		// load completes starts another load.
		if (this.grainBitmap == null) {
			String url = di.getGrainUrl();
			activity.getFinalBitmap().getBitmapAsyn(activity, url, new DrawingEnvironmentLoadListener(this));
		}
	}
	
	public void setBounds(RectF bounds) {
		this.bounds = new SerializableRectF(bounds);
		updateMappedBounds();
	}
	
	public void setMatrix(Matrix matrix) {
		this.matrix = new SerializableMatrix(matrix);
		updateMappedBounds();
	}
	
	private void updateMappedBounds() {
		if (bounds != null && matrix != null) {
			mappedBounds = new SerializableRectF(bounds);
			matrix.mapRect(mappedBounds);
			// The mapped edges are cast to int, which truncates toward zero: 10.7 becomes 10 and
			// -3.5 becomes -3.
			mappedBounds = new SerializableRectF(new RectF((int) mappedBounds.left, (int) mappedBounds.top, 
				(int) mappedBounds.right, (int) mappedBounds.bottom));
		}
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		// The write order must match readObject: base bitmap key first, grain key second.
		oos.writeUTF(BitmapCacheMap.addBitmap(bitmap));
		oos.writeUTF(BitmapCacheMap.addBitmap(grainBitmap));
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		bitmap = BitmapCacheMap.takeBitmap(ois.readUTF());
		grainBitmap = BitmapCacheMap.takeBitmap(ois.readUTF());
	}
	
}
