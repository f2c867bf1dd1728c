/*
 * Draws the main design canvas and, while the handler is flagged, a row of style previews that the
 * user picks from by touch. updatePreviewRect places one rectangle per layer near the bottom of
 * the view. computeLayerMatrix fits each layer's environment into its rectangle, and onDraw paints
 * those layers under the regular drawing. A touch on a rectangle sets the base style and ends
 * preview mode. renderCollection rasterises a layer's objects, and renderPreview composes them
 * with backgrounds and grain, either for one slot or for the whole preview row using the same
 * rectangles.
 */
package com.calvenor.diystore.activity.design.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvenor.diystore.activity.design.MainDesignActivity;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.common.utils.ScreenUtils;

import java.util.List;

public class MainDrawingView extends DrawingView {
    /**
     * Size multiplier used by renderCollection when the layout is locked, so the output is four
     * times the environment bounds in each dimension.
     */
    private final float scale = 4;
    /**
     * One rectangle per preview layer, indexed by layer and filled by updatePreviewRect.
     * drawLayer, onTouch and renderPreview read it, and an entry stays null until placed.
     */
    RectF[] previewRectF = new RectF[3];

    @Override
    protected void onDraw(Canvas canvas) {
        if (handler.isFlagged()) {
            // In preview mode, assStyle minus one layers are drawn before the regular content: a
            // style of 4 draws layers 0, 1 and 2.
            for (int i = 0; i < handler.getAssStyle() - 1; i++) {
                drawLayer(canvas, i);
            }
        }
        super.onDraw(canvas);
    }

    public MainDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawLayer(Canvas canvas, int layer) {
        // setPreviewRectF may set null, and then every layer is skipped. A null matrix from
        // computeLayerMatrix also skips the layer.
        if (previewRectF == null) {
            return;
        }
        Matrix transform = computeLayerMatrix(layer);
        if (transform != null) {
            canvas.save();
            // setMatrix replaces the canvas transform rather than concatenating, so the layer is
            // placed purely by its preview rectangle.
            canvas.setMatrix(transform);
            drawEnvironment(canvas, layer);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While flagged, every touch is consumed, even one that misses all rectangles, so the
        // superclass editing is unreachable until a style is chosen.
        if (handler.isFlagged()) {
            float x = event.getX();
            float y = event.getY();
            int count = handler.getAssStyle();
            // Scanning from the highest layer down means that where rectangles overlap, the one
            // drawn last wins the hit.
            for (int i = count - 2; i >= 0; i--) {
                if (previewRectF != null && previewRectF[i] != null && previewRectF[i].contains(x, y)) {
                    handler.setBaseStyle(i);
                    Context context = getContext();
                    if (context instanceof MainDesignActivity) {
                        MainDesignActivity activity = (MainDesignActivity) context;
                        activity.showFinishButton();
                    }
                    handler.setFlagged(false);
                    postInvalidate();
                    return true;
                }
            }
            return true;
        }
        return super.onTouch(v, event);
    }

    private Matrix computeLayerMatrix(int layer) {
        Matrix matrix = null;
        boolean frontSide = handler.isFrontSide();
        DrawingEnvironment env = handler.getEnvironment(layer, frontSide);
        Bitmap bitmap = env.getBitmap();
        if (bitmap != null) {
            RectF drawRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Matrix transform = env.getMatrix();
            // The bitmap bounds go through the environment matrix first, so the fit targets the
            // area the background covers, not its raw pixel size. The method returns null without
            // a bitmap or a placed rectangle.
            transform.mapRect(drawRect);
            //获取预设矩阵
            Matrix layerMatrix = new Matrix();
            if (previewRectF[layer] != null) {
                RectF destRect = previewRectF[layer];
                layerMatrix.setRectToRect(drawRect, destRect, Matrix.ScaleToFit.CENTER);
                matrix = layerMatrix;
            }
        }
        return matrix;
    }

    /**
     * 生成预览图区域
     */
    public void updatePreviewRect(int layer, boolean isFront, Bitmap bitmap, int dy) {
        // Rectangles are placed only while the back side is shown. On the front side previewRectF
        // is left untouched.
        if (handler.isFrontSide()) {
            return;
        }
        // Each preview is 69 percent of the view height and keeps the bitmap's aspect ratio. With
        // a view 1000 high and a 600 by 800 bitmap, ih is 690 and iw is 517.5.
        float ih = 0.69f * getHeight();
        float iw = ih * bitmap.getWidth() / bitmap.getHeight();
        if (layer == 0) {
            // Layer 0 sits in the bottom-left corner. With style 4 it moves left by 5 percent of
            // its width, about 25.9 in the example.
            previewRectF[layer] = new RectF(0, getHeight() - ih, iw, getHeight());
            if (handler.getAssStyle() == 4) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(-iw*0.05f, 0);
                matrix.mapRect(previewRectF[layer]);
            }
        } else if (layer == 1) {
            float scaledW = (float) (iw * 0.95);
            // Layer 1 is 95 percent of that size and anchored bottom-right. With style 4 it moves
            // right by 5 percent of its scaled width.
            previewRectF[layer] = new RectF(getWidth() - scaledW, getHeight() - (float) (ih * 0.95), getWidth(), getHeight());
            if (handler.getAssStyle() == 4) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(scaledW * 0.05f, 0);
                matrix.mapRect(previewRectF[layer]);
            }
        } else {
            iw = (float) (iw * 0.8);
            ih = (float) (ih * 0.8);
            // Any other layer is 80 percent of the size and centred on the bottom edge. It is then
            // moved down by 12 percent of its own height, so its lower part falls below the view.
            previewRectF[layer] = new RectF((getWidth() - iw) / 2, getHeight() - ih, (getWidth() + iw) / 2, getHeight());
            Matrix matrix = new Matrix();
            matrix.postTranslate(0, ih * 0.12f);
            matrix.mapRect(previewRectF[layer]);
        }
        //按屏幕偏移和 dy 调整位置
        int dh = ScreenUtils.getScreenY(this);
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, dh);
        matrix.postTranslate(0, -dy);
        matrix.mapRect(previewRectF[layer]);
    }

    public Bitmap renderCollection(int layer, boolean isFront, boolean layoutLocked) {
        Bitmap preview = null;
        DrawingCollection collection = handler.getCollection(layer, isFront);
        // Returns null when the layer has no collection or holds only borders.
        if (collection != null && !collection.containsOnlyBorders()) {
            DrawingEnvironment env = handler.getEnvironment(layer, isFront);
            RectF envSrc = env.getMappedBounds();
            RectF dest = env.getBounds();
            RectF envDest;
            if (layoutLocked) {
                envDest = new RectF(0, 0, dest.width() * scale, dest.height() * scale);
            } else {
                envDest = new RectF(0, 0, dest.width(), dest.height());
            }
            Matrix envMatrix = new Matrix();
            // envMatrix carries objects from the environment's mapped bounds into the output
            // bitmap. Transforming a copy leaves the live collection unchanged.
            envMatrix.setRectToRect(envSrc, envDest, Matrix.ScaleToFit.CENTER);
            preview = Bitmap.createBitmap((int) (envDest.width()), (int) (envDest.height()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(preview);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            DrawingImgObject img = null;
            DrawingObject bd = null;
            DrawingCollection copy = collection.copy();
            copy.transform(envMatrix, envDest);
            List<DrawingObject> drawings = copy.getObjects();
            DrawingObject sel;
            for (int i = 0; i < drawings.size(); i++) {
                sel = drawings.get(i);
                if (sel.getType() == DrawingObject.DrawingType.IMG) {
                    img = (DrawingImgObject) sel;
                } else if (sel.getType() == DrawingObject.DrawingType.MIX) {
                    bd = sel;
                }
            }
            // Only the last MIX or, failing that, the last IMG object is painted as the base.
            // Borders are not drawn, and pendants and texts follow in collection order.
            if (bd != null) {
                canvas.drawBitmap(bd.getBitmap(), bd.getMatrix(), paint);
            } else if (img != null) {
                canvas.drawBitmap(img.getBitmap(), img.getMatrix(), paint);
            }
            for (int i = 0; i < drawings.size(); i++) {
                sel = drawings.get(i);
                if (sel.getType() == DrawingObject.DrawingType.PENDANT || sel.getType() == DrawingObject.DrawingType.TEXTS) {
                    canvas.drawBitmap(sel.getBitmap(), sel.getMatrix(), paint);
                }
            }
        }
        return preview;
    }

    public Bitmap renderPreview(int layer, boolean isFront) {
        Bitmap template = null;
        // A front slot gets a mutable copy of its background, its content at the environment
        // bounds' top-left, and grain laid over everything.
        if (handler.isFrontSlot(layer)) {
            if (!handler.isValidAt(layer, isFront)) {
                Bitmap preview = renderCollection(layer, isFront, false);
                DrawingEnvironment env = handler.getEnvironment(layer, isFront);
                Bitmap bg = env.getBitmap();
                if (bg == null) {
                    return null;
                }
                template = bg.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(template);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                RectF offset = handler.getEnvironment(layer, isFront).getBounds();
                canvas.drawBitmap(preview, offset.left, offset.top, paint);
                Bitmap grain = handler.getEnvironment(layer, isFront).getGrainBitmap();
                if (grain != null) {
                    canvas.drawBitmap(grain, 0, 0, paint);
                }
            }
        } else {
            if (!handler.isValid(isFront)) {
                // Here layer acts as the style count, combining layers 0 to layer minus 2, the
                // same layers onDraw shows.
                int count = layer - 1;
                Bitmap[] preview = new Bitmap[count], bg = new Bitmap[count], grain = new Bitmap[count];
                Matrix[] matrix = new Matrix[count];
                RectF[] rects = new RectF[count];
                RectF rect;
                DrawingEnvironment env;
                for (int i = 0; i < count; i++) {
                    preview[i] = renderCollection(i, isFront, false);
                    env = handler.getEnvironment(i, isFront);
                    bg[i] = env.getBitmap();
                    grain[i] = env.getGrainBitmap();
                    // Copies keep the scaling below from moving the view's own rectangles.
                    rect = new RectF(previewRectF[i]);
                    rects[i] = rect;
                }
                //拉伸到同样高度
                float sh = rects[0].height() / bg[0].getHeight(), dh;
                for (int i = 1; i < count; i++) {
                    dh = rects[i].height() / bg[i].getHeight();
                    sh = Math.min(sh, dh);
                }
                Matrix transform = new Matrix();
                transform.postScale(1 / sh, 1 / sh);
                for (int i = 0; i < count; i++) {
                    rect = rects[i];
                    transform.mapRect(rect);
                }
                for (int i = 0; i < count; i++) {
                    matrix[i] = new Matrix();
                    RectF src = new RectF(0, 0, bg[i].getWidth(), bg[i].getHeight());
                    matrix[i].setRectToRect(src, rects[i], Matrix.ScaleToFit.CENTER);
                }
                // rect1 aliases rects[0], so the union changes that entry, but only after the
                // matrices are built. The bottom is cut to the smallest bottom value, trimming the
                // lowered middle layer.
                RectF rect1 = rects[0];
                float bottom = rects[0].bottom;
                for (int i = 1; i < rects.length; i++) {
                    rect1.union(rects[i]);
                    bottom = Math.min(bottom, rects[i].bottom);
                }
                rect1.bottom = bottom;
                template = Bitmap.createBitmap((int) (rect1.width()), (int) (rect1.height()), Bitmap.Config.ARGB_8888);
                RectF dest = new RectF(0, 0, template.getWidth(), template.getHeight());
                Matrix canvasMatrix = new Matrix();
                canvasMatrix.setRectToRect(rect1, dest, Matrix.ScaleToFit.CENTER);
                Canvas canvas = new Canvas(template);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                RectF offset;
                Matrix m;
                for (int i = 0; i < matrix.length; i++) {
                    // Background, content and grain share one matrix. The content is first offset
                    // by the environment bounds so it lands where it sits on the background.
                    matrix[i].postConcat(canvasMatrix);
                    canvas.drawBitmap(bg[i], matrix[i], paint);
                    offset = handler.getEnvironment(i, isFront).getBounds();
                    m = new Matrix();
                    m.postTranslate(offset.left, offset.top);
                    m.postConcat(matrix[i]);
                    if (preview[i] != null) canvas.drawBitmap(preview[i], m, null);
                    if (grain[i] != null) {
                        canvas.drawBitmap(grain[i], matrix[i], paint);
                    }
                }
            }
        }
        return template;
    }

    public RectF[] getPreviewRectF() {
        return previewRectF;
    }

    public void setPreviewRectF(RectF[] previewRectF) {
        this.previewRectF = previewRectF;
    }
}
