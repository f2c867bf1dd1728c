/*
 * Carries a design between screens as a Serializable object and turns the drawing state into the
 * product data and image files sent to the server. save checks for a login session and hands the
 * work to ProductLoadTask on a background thread. updateProducts and fillDesignImage rewrite a
 * Products tree from the DrawingValueHandler's collections, mapping each layer matrix through
 * computeMatrix into the design area's own coordinates, and publish hands images to
 * UploadImagesTask. Bitmaps survive serialization as BitmapCacheMap keys, while the activity and
 * drawing view must be set again after deserialization.
 */
package com.calvenor.diystore.activity.design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.calvenor.diystore.activity.design.drawing.MainDrawingView;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.UUIDGenerator;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.utils.serializable.SerializableMatrix;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.DesignProductsResult.Products;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource;
import com.calvenor.diystore.net.result.PatternsResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveHelper implements Serializable {

	/**
	 * Callback passed through save and publish to ProductLoadTask or UploadImagesTask.
	 */
	public interface SaveListener {
		void onComplete(Object obj);
	}

	/**
	 * Transient fields are skipped by default serialization; readObject restores the four bitmaps,
	 * but the activity and view stay null until setActivity and setDrawingView are called.
	 */
	transient Activity activity;
	transient MainDrawingView drawingView;
	transient Bitmap mainBitmap;
	transient Bitmap backupBitmap;
	transient Bitmap thumbBitmap;
	transient Bitmap shareBitmap;
	/**
	 * Must be set through setDesignResult before save does any work; computeMatrix reads its first
	 * product.
	 */
	DesignProductsResult designResult;
	DrawingValueHandler valueHandler;
	private final String zipPath = "/images.zip";
	String frontUrl;
	String backUrl;
	String name;
	List<String> imagePaths;
	boolean autoSave = true;
	/**
	 * Layer-to-design-area matrices for styles 0 to 2, indexed by side * 3 + style; not transient,
	 * so entries computed before a transfer are reused after it.
	 */
	SerializableMatrix[] matrixCache;
	/**
	 * Step counter shown in the progress dialog as progress / 100, so 100 steps fill it.
	 */
	int progress = 0;
	String productTitle;

	/**
	 * Shows 0 in the dialog and leaves the counter at 1.
	 */
	private void resetProgress() {
		progress = 0;
		advanceProgress();
	}

	/**
	 * Reports the count before incrementing, e.g. with progress 5 the dialog shows 0.05 and the
	 * counter becomes 6.
	 */
	final void advanceProgress() {
		DialogUtils.getInstance().setProgress(progress / 100.0f);
		progress++;
	}

	public SaveHelper(Activity activity, MainDrawingView drawingView,
			DrawingValueHandler valueHandler) {
		super();
		this.activity = activity;
		this.drawingView = drawingView;
		this.valueHandler = valueHandler;
	}

	public void setDesignResult(DesignProductsResult designResult) {
		this.designResult = designResult;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setDrawingView(MainDrawingView drawingView) {
		this.drawingView = drawingView;
	}

	public void save(final SaveListener listener) {
		// Progress is reset before the login check. Without a session the dialog is dismissed,
		// LoginActivity opens and the listener is not called. With designResult null nothing
		// further happens either.
		resetProgress();
		if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
			DialogUtils.getInstance().dismissProgress();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else if (this.designResult != null) {
			advanceProgress();
			// The product work runs on its own thread, given this helper and the listener.
			Thread thread = new Thread(new ProductLoadTask(this, listener));
			thread.start();
		}
	}

	void saveViewImage(List<String> imgs, int styleIndex, boolean front) {
		// Renders one style and side; a null render adds nothing. The file name depends only on
		// style and side, e.g. style 0 front gives manFrontEditRectImage.png, and the contains
		// check skips a path already listed.
		Bitmap bitmap = drawingView.renderCollection(styleIndex, front, true);
		if (bitmap != null) {
			String img = ImageUtil.saveBitmapToCache(bitmap,
					getImageName(front, styleIndex, true) + ".png");
			if (!imgs.contains(img)) {
				imgs.add(img);
			}
		}
	}

	/**
	 * 更新设计图和预览图
	 */
	void updateProducts(Products products, List<String> imgs) {
		// 前端设计Products（附加了编辑区域）
		Products designProducts = (Products) products.copy();
		// Edits products in place so only the chosen colors and images remain, and fills them from
		// designProducts, a copy taken before any removal so getDesignImage still sees the full
		// tree.
		int assStyle = valueHandler.getAssStyle();
		// When isFrontSide is false, styles 0 to assStyle - 2 are processed, e.g. assStyle 4
		// covers 0, 1 and 2; otherwise only style assStyle itself.
		if (!valueHandler.isFrontSide()) {
			List<Colors> temColors = new ArrayList<Colors>();
			List<Images> temImages = new ArrayList<DesignProductsResult.Products.Colors.Images>();
			for (int i = 0; i < assStyle - 1; i++) {
				int colorIndex = valueHandler.getColorIndex(i);
				Images images = products.getImage(colorIndex, i);
				temImages.add(images);
				List<Colors> colorsItems = products.getColors();
				// An out-of-range color index ends the whole update before any color list has been
				// cleared.
				if (colorsItems == null || colorsItems.size() <= colorIndex) {
					return;
				}
				Colors colors = colorsItems.get(colorIndex);
				// Color and image are recorded before the emptiness check, so temColors gets one
				// entry per style and the later loop can index it by i.
				temColors.add(colors);
				DrawingCollection front = valueHandler
						.getCollection(i, true);
				DrawingCollection back = valueHandler
						.getCollection(i, false);
				DrawingCollection frontCopy = front.copy();
				DrawingCollection backCopy = back.copy();
				boolean isFrontEmpty = frontCopy.containsOnlyBorders();
				boolean isBackEmpty = backCopy.containsOnlyBorders();
				// A side counts as empty when its collection holds only borders; a style with both
				// sides empty keeps its images without design data.
				if (isFrontEmpty && isBackEmpty) {
					continue;
				}
				{
					if (!isFrontEmpty) {
						DesignImage dImg = designProducts.getDesignImage(
								colorIndex, i,
								true);
						fillDesignImage(frontCopy, dImg, i,
								true, imgs);
						images.setFrontImage(dImg);
					}
					if (!isBackEmpty) {
						DesignImage dImg = designProducts.getDesignImage(
								colorIndex, i,
								false);
						fillDesignImage(backCopy, dImg, i,
								false, imgs);
						images.setBackImage(dImg);
					}
				}
			}
			// Rebuilds the color list from the recorded colors, each added once, then removes
			// every Images entry that was not recorded; j steps back after a removal so the next
			// element is not skipped.
			List<Colors> colorsItems = products.getColors();
			colorsItems.clear();
			for (int i = 0; i < assStyle - 1; i++) {
				Colors colors = temColors.get(i);
				if (!colorsItems.contains(colors)) {
					colorsItems.add(colors);
				}
				List<Images> images = colors.getImages();
				for (int j = 0; j < images.size(); j++) {
					Images img = images.get(j);
					if (!temImages.contains(img)) {
						images.remove(img);
						j--;
					}
				}
			}
		} else {
			// Single-style case: the while loop is only a block left by break, keeping just the
			// selected color and image before filling them.
			int colorIndex = valueHandler.getColorIndex(assStyle);
			Images images = products.getImage(colorIndex,
					assStyle);
			// 先删除其他Colors和Images
			while (true) {
				List<Colors> colorsItems = products.getColors();
				if (colorsItems == null || colorsItems.size() <= colorIndex) {
					return;
				}
				Colors colors = colorsItems.get(colorIndex);
				colorsItems.clear();
				colorsItems.add(colors);
				List<Images> imgItems = colors.getImages();
				// Without an image list the colors are still narrowed to one but no design image
				// is filled.
				if (imgItems == null || imgItems.size() < 0) {
					break;
				}
				imgItems.clear();
				imgItems.add(images);
				DrawingCollection front = valueHandler.getCollection(
						assStyle, true);
				DrawingCollection back = valueHandler.getCollection(
						assStyle, false);
				DrawingCollection frontCopy = front.copy();
				DrawingCollection backCopy = back.copy();
				boolean isFrontEmpty = frontCopy.containsOnlyBorders();
				boolean isBackEmpty = backCopy.containsOnlyBorders();
				// Both sides empty: the product keeps only the chosen color and image, with no
				// design data added.
				if (isFrontEmpty && isBackEmpty) {
					break;
				}
				if (!isFrontEmpty) {
					DesignImage dImg = designProducts.getDesignImage(
							colorIndex, assStyle,
							true);
					fillDesignImage(frontCopy, dImg, assStyle,
							true, imgs);
					images.setFrontImage(dImg);
				}
				if (!isBackEmpty) {
					DesignImage dImg = designProducts.getDesignImage(
							colorIndex, assStyle,
							false);
					fillDesignImage(backCopy, dImg, assStyle,
							false, imgs);
					images.setBackImage(dImg);
				}
				break;
			}
		}
	}

	private void fillDesignImage(DrawingCollection frontCopy,
			DesignImage designImage, int assStyle, boolean isFront,
			List<String> imgs) {
		// Only the first edit rect is written; its pattern resources and frames are emptied first,
		// so each call rebuilds them from the current objects. frontCopy may hold either side's
		// collection.
		List<EditRects> editRects = designImage.getEditRects();
		EditRects eRect = editRects.get(0);
		List<PatternResource> pResourceList = eRect.getPatternResources();
		if (pResourceList == null) {
			pResourceList = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource>();
			eRect.setPatternResources(pResourceList);
		}
		pResourceList.clear();
		List<Frames> frames = eRect.getFrames();
		if (frames == null) {
			frames = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames>();
			eRect.setFrames(frames);
		}
		frames.clear();
		// Layer index shared by frames and pattern resources; only images, pendants and text
		// groups take one, e.g. image, border, pendant get 0, none, 1.
		int layer = 0;
		List<DrawingObject> objects = frontCopy.getObjects();
		// 只处理图片、挂件和文字三种类型的DrawingObject
		for (int k = 0; k < objects.size(); k++) {
			DrawingObject drawingObject = objects.get(k);
			if (drawingObject.getType() == DrawingType.NONE) {
				continue;// skip it
			}
			// matrix maps layer coordinates into the design area; matrix4 applies the object's
			// matrix first, on a copy so the object stays unchanged.
			Matrix matrix = computeMatrix(assStyle, isFront);
			Matrix matrix4 = new Matrix(drawingObject.getMatrix());
			matrix4.postConcat(matrix);
			if (drawingObject.getType() == DrawingType.IMG) {
				// 判断是否有边框
				// 有边框：将DrawingImgObject中数据与边框的Frames数据合并；
				// 无边框：将DrawingImgObject中数据写入到DesignProductsResult的frames中
				DrawingObject borderObject = frontCopy
						.findByType(DrawingType.BORDER);
				// Without a border the image becomes a new photo frame positioned by matrix4, and
				// its pattern resource gets the identity matrix.
				if (borderObject == null) {
					Frames frame = new Frames();
					PatternResource patternResource = new PatternResource();
					DrawingImgObject drawingImgObject = (DrawingImgObject) drawingObject;
					// 设置属性
					{
						frame.setLayerIndex(layer);
						frame.setOperableObject(matrix4);
						frame.setPatternResource(patternResource);
						frame.setEffect(drawingImgObject.getLabel());
						// 照片类型
						frame.setType(1);
						frame.setImg("");
						frame.setPreviewImageUrl("");
						List<Adjustments> adjustments = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments>();
						// Each of tone levels 0 to 3 that is set becomes an adjustment named 1001
						// to 1004, e.g. level 2 gives name 1003 with its value as text.
						for (int h = 0; h < 4; h++) {
							if (drawingImgObject.isLevelSet(h)) {
								String name = String.valueOf(h + 1001);
								String parameter = String
										.valueOf(drawingImgObject.getLevel(h));
								Adjustments adjustments2 = new Adjustments(
										name, parameter);
								adjustments.add(adjustments2);
							}
						}
						frame.setAdjustments(adjustments);
						// save image to cache
						Bitmap bitmap = drawingImgObject.getOriginalBitmap();
						// The original bitmap is cached under a random PNG name, and that same
						// name is stored in the pattern resource to link the two.
						String name = UUIDGenerator.generate() + ".png";
						String img = ImageUtil
								.saveBitmapToCache(bitmap, name);
						if (!imgs.contains(img)) {
							imgs.add(img);
						}
						// set the name into patternResource
						patternResource.setOwnerType(1);
						patternResource.setOwnerID(0);
						patternResource.setName(name);
						patternResource.setLayerIndex(0);
						patternResource.setOperableObject(new Matrix());
					}
					frames.add(frame);
				} else {
					// With a border, the border's own Frames data is updated, and the MIX object's
					// matrix positions the frame.
					Frames frame = (Frames) borderObject.getData();
					PatternResource patternResource = frame
							.getPatternResource();
					if (patternResource == null) {
						patternResource = new PatternResource();
						frame.setPatternResource(patternResource);
					}
					DrawingImgObject drawingImgObject = (DrawingImgObject) drawingObject;
					DrawingObject mixObject = frontCopy
							.findByType(DrawingType.MIX);
					// MIX
					Matrix matrix2 = mixObject.getMatrix();
					// Copied before postConcat so the MIX object's matrix is not modified.
					Matrix mixMatrix = new Matrix(matrix2);
					{
						Log.d("MATRIX", "MATRIX: mixMatrix="
								+ mixMatrix.toString());
						mixMatrix.postConcat(matrix);
					}
					frame.setLayerIndex(layer);
					frame.setOperableObject(mixMatrix);
					frame.setEffect(drawingImgObject.getLabel());
					frame.setType(1);// 照片类型
					// 设置调节的属性
					List<Adjustments> adjustments = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.Adjustments>();
					for (int h = 0; h < 4; h++) {
						if (drawingImgObject.isLevelSet(h)) {
							String name = String.valueOf(h + 1001);
							String parameter = String
									.valueOf(drawingImgObject.getLevel(h));
							Adjustments adjustments2 = new Adjustments(name,
									parameter);
							adjustments.add(adjustments2);
						}
					}
					frame.setAdjustments(adjustments);
					// save image to cache
					Bitmap bitmap = drawingImgObject.getOriginalBitmap();
					String name = UUIDGenerator.generate() + ".png";
					String img = ImageUtil.saveBitmapToCache(bitmap, name);
					if (!imgs.contains(img)) {
						imgs.add(img);
					}
					// set the name into patternResource
					patternResource.setOwnerType(1);
					patternResource.setOwnerID(0);
					patternResource.setName(name);
					patternResource.setLayerIndex(0);
					// 图片矩阵转换到MIX坐标系：图片矩阵再乘以MIX矩阵的逆矩阵
					Matrix m2 = new Matrix(drawingImgObject.getMatrix());
					{
						Log.d("MATRIX", "MATRIX: imgMatrix="
								+ m2.toString());
						m2.postConcat(matrix);
					}
					// Image transform relative to the frame: the image matrix in design
					// coordinates followed by the inverse of the frame matrix, so applying the
					// frame matrix afterwards restores the image's design position. If mixMatrix
					// cannot be inverted, m3 stays identity.
					Matrix m3 = new Matrix();
					mixMatrix.invert(m3);
					Matrix coverMatrix = new Matrix(m2);
					coverMatrix.postConcat(m3);
					patternResource.setOperableObject(coverMatrix);
					{
						Log.d("MATRIX", "MATRIX: deMatrix="
								+ coverMatrix.toString());
					}
					frames.add(frame);
				}
				layer++;
			} else if (drawingObject.getType() == DrawingType.PENDANT) {
				// Pendants become pattern resources carrying their PatternsResult resource and the
				// object matrix mapped into design coordinates.
				PatternsResult.Patterns.Resources object = (PatternsResult.Patterns.Resources) drawingObject
						.getData();
				PatternResource patternResource = new PatternResource();
				patternResource.setLayerIndex(layer);
				patternResource.setResource(object);
				Matrix matrix2 = drawingObject.getMatrix();
				Matrix concat = new Matrix(matrix2);
				concat.postConcat(matrix);
				patternResource.setOperableObject(concat);
				pResourceList.add(patternResource);
				layer++;
			} else if (drawingObject.getType() == DrawingType.TEXTS) {
				DrawingTextGroup textGroup = (DrawingTextGroup) drawingObject;
				Object data2 = textGroup.getData();
				// The text group's frame data is copied before editing and marked type 0, against
				// type 1 for photos.
				Frames frame = (Frames) data2;
				frame = (Frames) frame.copy();
				frame.setLayerIndex(layer);
				frame.setType(0);
				// postConcat changes the matrix object that getTextMatrix returned.
				Matrix textMatrix = textGroup.getTextMatrix();
				textMatrix.postConcat(matrix);
				frame.setOperableObject(textMatrix);
				frame.setTextResources(textGroup.getTextResources());
				frames.add(frame);
				layer++;
			}
		}
	}

	/**
	 * 计算从图层坐标系到原始设计区域坐标系的矩阵，品种0、1、2按正反面缓存
	 */
	private Matrix computeMatrix(int assStyle, boolean isFront) {
		// The color index and the layer bounds both come from the style passed in, not the current
		// one.
		int colorIndex = valueHandler.getColorIndex(assStyle);
		int index = 0;
		Matrix matrix = null;
		if (assStyle < 3) {
			// 品种0，1，2缓存
			if (this.matrixCache == null) {
				this.matrixCache = new SerializableMatrix[6];
			}
			// E.g. back side, style 2 gives 1 * 3 + 2 = 5; front uses slots 0 to 2, back 3 to 5.
			// Styles 3 and up are recomputed on every call.
			index = (isFront ? 0 : 1) * 3 + assStyle;
			matrix = this.matrixCache[index];
			if (matrix != null) {
				// The cached object itself is returned, so callers must only read it, as
				// fillDesignImage does by passing it to postConcat.
				return matrix;
			}
		}
		RectF layerRect = valueHandler.getEnvironment(assStyle, isFront)
				.getMappedBounds();// 图层坐标系
		Products products = designResult.getProducts().get(0);
		RectF rectF = products.getDesignRectF(colorIndex, assStyle,
				isFront);
		RectF originRect = new RectF(0, 0, rectF.width(), rectF.height());// 原始坐标系
		{
			// 获得从图层坐标系到原始坐标系的matrix
			matrix = new Matrix();
			// CENTER scales uniformly by the smaller ratio and centers, e.g. a 200x100 layer into
			// a 400x400 area scales by 2 and shifts down 100.
			matrix.setRectToRect(layerRect, originRect, Matrix.ScaleToFit.CENTER);
		}
		// 得到从原始坐标系到图层坐标系的matrix。
		Matrix inverse = new Matrix();
		// inverse and canvasMatrix only feed the log line; the forward matrix is what is cached
		// and returned.
		matrix.invert(inverse);
		Matrix canvasMatrix = valueHandler.currentEnvironment().getMatrix();// 使用画布（不要图层）
		{
			Log.i("Design", "matrix2:" + inverse.toString() + "matrix3"
					+ canvasMatrix.toString());
		}
		if (assStyle < 3) {
			matrixCache[index] = new SerializableMatrix(matrix);
		}
		return matrix;
	}

	public static String getImageName(boolean isFront, int assStyle,
			boolean isOrigin) {
		return buildImageName(isFront, assStyle, isOrigin);
	}

	public static String buildImageName(boolean isFront, int assStyle,
			boolean isOrigin) {
		String model = null;
		// Styles 0 to 4 pick the model prefix, e.g. (false, 1, true) gives womenBackEditRectImage;
		// any other style leaves model null, which concatenation writes as the text null.
		if (assStyle == 0) {
			model = "man";
		} else if (assStyle == 1) {
			model = "women";
		} else if (assStyle == 2) {
			model = "child";
		} else if (assStyle == 3) {
			model = "lovers";
		} else if (assStyle == 4) {
			model = "family";
		}
		return model + (isFront ? "Front" : "Back")
				+ (isOrigin ? "EditRect" : "") + "Image";
	}

	/**
	 * publish one
	 */
	public void publish(Bitmap bitmap, final SaveListener listener) {
		// The upload starts only when both the bitmap and imagePaths are present; otherwise the
		// listener is not called.
		if (bitmap != null && imagePaths != null) {
			Thread thread = new Thread(new UploadImagesTask(this, bitmap,
					listener));
			thread.start();
		}
	}

	// 缩放底图bitmap2，再把bitmap按底边居中绘制到底图上
	Bitmap composeImage(Bitmap bitmap2, Bitmap bitmap) {
		// bitmap2 is the base and bitmap the overlay drawn on it; a null overlay returns null.
		if (bitmap == null) {
			return null;
		}
		RectF rectF = new RectF(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		Matrix matrix = new Matrix();
		Bitmap bitmap3;
		if (valueHandler.isFrontSide()) {
			// Front side: a base taller than the overlay is copied as is; otherwise it is scaled
			// to the overlay height plus 21 pixels above and below, e.g. base 300x600 with overlay
			// height 700 gives 371x742.
			if (rectF.height() < bitmap2.getHeight()) {
				bitmap3 = bitmap2.copy(
						android.graphics.Bitmap.Config.ARGB_8888, true);
			} else {
				int padding = 21;
				int newHeight = (int) (rectF.height() + padding * 2);
				int newWidth = bitmap2.getWidth() * newHeight
						/ bitmap2.getHeight();
				bitmap3 = Bitmap
						.createScaledBitmap(bitmap2, newWidth, newHeight,
								true);
			}
		} else {
			// Back side: the base is scaled to 90 percent of the overlay width, or 80 percent for
			// style 4, keeping its aspect ratio.
			float rate = 0.9f;
			if (valueHandler.getAssStyle() == 4) {
				rate = 0.8f;
			}
			int width = (int) (bitmap.getWidth() * rate);
			int height = bitmap2.getHeight() * width / bitmap2
					.getWidth();
			bitmap3 = Bitmap.createScaledBitmap(bitmap2, width, height, true);
		}
		RectF rectF2 = new RectF(0, 0, bitmap3.getWidth(),
				bitmap3.getHeight());
		// Centers the overlay horizontally and aligns bottoms, e.g. base 371x742 with a 300x700
		// overlay gives dx 35.5 and dy 42.
		float dx = rectF2.centerX() - rectF.centerX();
		float dy = rectF2.bottom - rectF.bottom;// align the bottom
		matrix.postTranslate(dx, dy);
		Canvas canvas = new Canvas(bitmap3);
		// Enables anti-aliasing and bitmap filtering for the overlay draw.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawBitmap(bitmap, matrix, null);
		return bitmap3;
	}

	/**
	 * Falls back to backupBitmap when mainBitmap is null; both may be null.
	 */
	public Bitmap getPreviewBitmap() {
		if (this.mainBitmap != null) {
			return mainBitmap;
		}
		return backupBitmap;
	}

	public Bitmap getThumbBitmap() {
		return thumbBitmap;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public String getFrontUrl() {
		return frontUrl;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	/**
	 * Bitmaps do not go into the stream; each is handed to BitmapCacheMap and only its key is
	 * written, so readObject must read the four keys in this same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeUTF(BitmapCacheMap.addBitmap(mainBitmap));
		out.writeUTF(BitmapCacheMap.addBitmap(backupBitmap));
		out.writeUTF(BitmapCacheMap.addBitmap(thumbBitmap));
		out.writeUTF(BitmapCacheMap.addBitmap(shareBitmap));
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
		mainBitmap = BitmapCacheMap.takeBitmap(in.readUTF());
		backupBitmap = BitmapCacheMap.takeBitmap(in.readUTF());
		thumbBitmap = BitmapCacheMap.takeBitmap(in.readUTF());
		shareBitmap = BitmapCacheMap.takeBitmap(in.readUTF());
	}

}
