/*
 * Image view that paints a product design and lets the user move, zoom, rotate and delete its
 * layered objects by touch. Drawing and touch both read from a DrawingValueHandler, which must be
 * set through setDrawingValueHandler first. onDraw paints the current environment, then its image,
 * border or mixed layer, then pendants and texts, then the grain overlay, and last the selection
 * frame with its delete and operate buttons. The hit areas of those buttons are stored on the
 * selected object, and onTouch tests them. onTouch runs a small state machine over TouchState. It
 * keeps start matrices and points from the down events and rebuilds the selected object's matrix
 * from them on every move.
 */
package com.calvenor.diystore.activity.design.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.type.DrawingBorderObject;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;

import java.util.List;

public class DrawingView extends ImageView implements View.OnTouchListener {
    /**
     * Counts move events since lastAction was last updated; it goes back to zero at 8 and on any
     * other handled action.
     */
    private int moveCount;
    /**
     * Gesture modes. DRAG is a one-finger move. MIX is one finger on the operate button before a
     * threshold is passed, and MIX_OPR is after it. ZOOM_ROTATE is two fingers before the gesture
     * is classified, and ZOOM or ROTATE is after.
     */
    enum TouchState {
        NONE,
        DRAG,
        MIX,
        MIX_OPR,
        ZOOM_ROTATE,
        ZOOM,
        ROTATE,
    }
    TouchState touchState = TouchState.NONE;
    DrawingValueHandler handler;
    DrawingObject selected;
    PointF downPoint = new PointF();
    PointF firstPoint = new PointF();
    PointF secondPoint = new PointF();
    /**
     * Center of the selected object, taken on the down event; the operate button scales and
     * rotates around it.
     */
    PointF pivot;
    /**
     * Matrices captured when a gesture starts; every move builds a new matrix from them plus the
     * total change so far, so small errors do not add up over many moves.
     */
    Matrix dragMatrix;
    Matrix startMatrix;
    /**
     * IMG object of the current collection, moved along with a selected MIX object; its start
     * matrices are kept separately for dragging and for zoom or rotate.
     */
    DrawingObject pairedImg;
    Matrix dragImgMatrix;
    Matrix zoomImgMatrix;
    float zoomDistance;

    /**
     * Shared paint for the bitmaps and the selection path; its stroke style and width only show on
     * the path.
     */
    Paint paint;

    /**
     * Button images for deleting and for zooming or rotating the selected object, decoded once at
     * construction.
     */
    Bitmap deleteBitmap;
    Bitmap operateBitmap;
    /**
     * Optional extra listener that receives every touch event after this view has handled it.
     */
    View.OnTouchListener touchListener;
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // MATRIX scale type makes ImageView draw its drawable through the image matrix instead of
        // fitting it to the view.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        paint = createPaint(getContext().getResources().getColor(
                R.color.bounder), Paint.Style.STROKE,
                ScreenUtils.getDensity());
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delete_object);
        operateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.operat_btn);
    }
    private Paint createPaint(int color, Paint.Style style, float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Uses a default scale of 0.512, so the fitted content covers about half of the view's fitting
     * dimension.
     */
    public Matrix fitToRect(RectF src) {
        return fitToRect(src, 0.512f);
    }

    /**
     * Builds a matrix that maps src centered into the drawing rect, keeping its aspect ratio. It
     * then shrinks the result by scale around the rect's center and moves it down by 5% of the
     * rect height. Example: a 1000x500 src in a 1000x1000 view maps to 1000x500 with its top at
     * 250. With scale 0.512 this becomes 512x256 around (500,500), then it is shifted 50 px down.
     * A null src gives null.
     */
    public Matrix fitToRect(RectF src, float scale) {
        if (src == null) {
            return null;
        }
        Rect area = new Rect();
        getDrawingRect(area);
        RectF dst = MathUtils.toRectF(area);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, dst.centerX(), dst.centerY());
        matrix.postTranslate(0, dst.height() * .05f);
        return matrix;
    }

    /**
     * Paints the environment only when the handler is not flagged; the front side uses the ass
     * style and the other side the base style. ImageView then draws its own drawable on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!handler.isFlagged()) {
            if (handler.isFrontSide()) {
                drawEnvironment(canvas, handler.getAssStyle());
            }  else {
                drawEnvironment(canvas, handler.getBaseStyle());
            }
        }
        super.onDraw(canvas);
    }

    protected void drawLayer(Canvas canvas, int m) {
        assert false;
    }

    /**
     * Paints one style's layers in order: the environment bitmap, then the layer objects clipped
     * to the mapped bounds, then the grain bitmap unclipped, and last the selection frame and
     * buttons. Nothing is drawn when the environment has no bitmap.
     */
    protected void drawEnvironment(Canvas canvas, int style) {
        boolean isFrontSide = handler.isFront();
        DrawingEnvironment env = handler.getEnvironment(style, isFrontSide);
        // Saved here so the clip set below can be removed before the grain and the selection
        // controls are drawn.
        canvas.save();
        Bitmap bitmap = env.getBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, env.getMatrix(), paint );
            canvas.clipRect(env.getMappedBounds());
            List<DrawingObject> objects = handler.getCollection(style, isFrontSide).getObjects();
            DrawingImgObject imgObject = null;
            DrawingBorderObject borderObject = null;
            DrawingObject mixObject = null;
            DrawingObject selected = null;
            // One pass finds the layer objects; if a type appears more than once, the last one in
            // the list wins, and the last selected object is the one that gets a frame.
            for (int k = 0; k < objects.size(); ++k) {
                DrawingObject obj = objects.get(k);
                if (obj.getType() == DrawingType.BORDER) {
                    borderObject = (DrawingBorderObject) obj;
                } else if (obj.getType() == DrawingType.IMG) {
                    imgObject = (DrawingImgObject) obj;
                } else if (obj.getType() == DrawingType.MIX) {
                    mixObject = obj;
                }
                if (obj.isSelected()) {
                    selected = obj;
                }
            }
            // A mixed object replaces the separate image and border layers
            if (mixObject != null) {
                canvas.drawBitmap(mixObject.getBitmap(),
                                  mixObject.getMatrix(), paint);
            } else {
                if (imgObject != null) {
                    canvas.drawBitmap(imgObject.getBitmap(),
                                      imgObject.getMatrix(), paint);
                }
                if (borderObject != null) {
                    // The border is drawn without a matrix, with its corner at the top-left of the
                    // mapped bounds.
                    canvas.drawBitmap(
                            borderObject.getRenderedBitmap(),
                            env.getMappedBounds().left,
                            env.getMappedBounds().top,
                            paint);
                }
            }
            // A second pass keeps pendants and texts above the image, border or mixed layer, drawn
            // in list order.
            for (int k = 0; k < objects.size(); ++k) {
                DrawingObject obj = objects.get(k);
                if (obj.getType() == DrawingType.PENDANT || obj.getType() == DrawingType.TEXTS) {
                    canvas.drawBitmap(obj.getBitmap(), obj.getMatrix(), paint);
                    Log.d("Canvas", "DrawingObject matrix="+obj.getMatrix().toString());
                }
            }
            // Restoring ends the clip, so the grain and the selection controls may reach outside
            // the mapped bounds.
            canvas.restore();
            Bitmap grainBitmap = env.getGrainBitmap();
            if (grainBitmap != null) {
                canvas.drawBitmap(grainBitmap, env.getMatrix(), paint);
            }
            // The frame path is drawn for any selected object, the delete button only when the
            // object is visible, and the operate button always.
            if (selected != null) {
                canvas.drawPath(selected.getPath(), paint);
                if (selected.isVisible()) {
                    int width = deleteBitmap.getWidth();
                    int height = deleteBitmap.getHeight();
                    // Each button is centered on its corner. A 40x40 icon at corner (100,100)
                    // spans (80,80) to (120,120). That rect is stored as the hit area, so hit
                    // tests use the positions from the last frame drawn.
                    int x0 = selected.getTopLeftPoint().x - width / 2;
                    int y0 = selected.getTopLeftPoint().y - height / 2;
                    selected.setPrimaryArea(new RectF(x0, y0, x0 + width, y0 + height));
                    canvas.drawBitmap(deleteBitmap, x0, y0, paint);
                }

                {
                    int width = operateBitmap.getWidth();
                    int height = operateBitmap.getHeight();
                    int x0 = selected.getBottomRightPoint().x - width / 2;
                    int y0 = selected.getBottomRightPoint().y - height / 2;
                    selected.setSecondaryArea(new RectF(x0, y0, x0 + width, y0 + height));
                    canvas.drawBitmap(operateBitmap, x0, y0, paint);
                }

            }
        }
    }

    /**
     * Last action counted for tap detection; a move only counts after 8 of them, see the end of
     * onTouch.
     */
    private int lastAction;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean hasAction = true;
        boolean doAction = false;
        int action = event.getAction() & (MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_MOVE:
                doAction = true;
                break;
            default:
                doAction = false;
            break;
        }
        if (doAction) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    List<DrawingObject> objs = handler.currentCollection().getObjects();
                    hasAction = false;
                    // A new gesture starts from no state, also after a cancelled one.
                    touchState = TouchState.NONE;
                    // First look for a hit on the operate or delete button of an object
                    for (int i = objs.size() - 1; i >= 0; --i) {
                        DrawingObject obj = objs.get(i);
                        float x = event.getX();
                        float y = event.getY();
                        if (obj.isInSecondaryArea((int) x, (int) y)) {
                            selected = obj;
                            // startMatrix, downPoint and pivot are the reference for the MIX
                            // state; each move scales and rotates from them.
                            startMatrix = selected.getMatrix();
                            downPoint.set(x, y);
                            pivot = selected.getCenter();
                            touchState = TouchState.MIX;
                            hasAction = true;
                            if (selected.getType() == DrawingType.MIX) {
                                pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                                if (pairedImg != null) {
                                    zoomImgMatrix = pairedImg.getMatrix();
                                }
                            }
                            break;
                        } else if (obj.isVisible() && obj.isInPrimaryArea((int) x, (int) y)) {
                            // Deletion waits for a confirm dialog; touchState stays NONE, so later
                            // moves in this gesture do nothing.
                            confirmDelete(obj);
                            hasAction = true;
                            break;
                        }
                    }
                    // Runs only when no button was hit. The topmost object containing the point
                    // starts a drag; if none does, nothing is dragged.
                    if (hasAction == false) {
                            for (int i = objs.size() - 1; i >= 0; --i) {
                                DrawingObject obj2 = objs.get(i);
                                float x = event.getX();
                                float y = event.getY();
                                // While a MIX object exists, the IMG object is skipped, so a touch
                                // on the picture grabs the mixed object instead.
                                if (obj2.getType() == DrawingType.IMG) {
                                    if (handler.currentCollection().findByType(DrawingType.MIX) != null) {
                                        continue;
                                    }
                                }
                                if (obj2.hitTest((int) x, (int) y)) {
                                    selected = obj2;
                                    // The start matrix and downPoint let each move apply the total
                                    // offset from the down point.
                                    dragMatrix = selected.getMatrix();
                                    if (selected.getType() == DrawingType.MIX) {
                                        pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                                        if (pairedImg != null) {
                                            dragImgMatrix = pairedImg.getMatrix();
                                        }
                                    }
                                    downPoint.set(x, y);
                                    touchState = TouchState.DRAG;
                                    break;
                                }
                            }
                        // Keep only the topmost selected object selected
                        boolean hasOneSelected = false;
                        // This pass only clears flags and never selects; it runs even when no
                        // object was hit.
                        for (int i = objs.size() - 1; i >= 0; --i) {
                            DrawingObject obj2 = objs.get(i);
                            if (obj2.isSelected()) {
                                if (hasOneSelected == false) {
                                    hasOneSelected = true;
                                } else {
                                    obj2.setSelected(false);
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // A TEXTS object gets the up event only when the gesture counts as a tap. The
                    // last recorded action must be the down, which still holds after up to 7
                    // moves.
                    if (lastAction == MotionEvent.ACTION_DOWN && selected != null && selected.getType() == DrawingType.TEXTS) {
                        ((DrawingTextGroup) selected).onTouch(event);
                    }

                    touchState = TouchState.NONE;
                    // The next gesture must hit an object again before anything moves.
                    selected = null;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers stops the gesture; moves with the remaining
                    // finger do nothing until a new down.
                    touchState = TouchState.NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger records both start points and the start matrices; the kind
                    // of change is chosen later, on move. Without a selected object the second
                    // finger is ignored.
                    if (selected != null) {
                        firstPoint.set(event.getX(0), event.getY(0));
                        secondPoint.set(event.getX(1), event.getY(1));
                        zoomDistance = MathUtils.distance(firstPoint, secondPoint);
                        startMatrix = selected.getMatrix();
                        if (selected.getType() == DrawingType.MIX) {
                            pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                            if (pairedImg != null) {
                                zoomImgMatrix = pairedImg.getMatrix();
                            }
                        }
                        touchState = TouchState.ZOOM_ROTATE;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (touchState == TouchState.DRAG) {
                        // Each move replaces the matrix with start plus the offset from the down
                        // point, instead of adding to the last move.
                        Matrix newMatrix = new Matrix(dragMatrix);
                        newMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                        selected.applyMatrix(newMatrix);
                        if (selected.getType() == DrawingType.MIX) {
                            pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                            if (pairedImg != null) {
                                Matrix imgNewMatrix = new Matrix(dragImgMatrix);
                                imgNewMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                                pairedImg.setMatrix(imgNewMatrix);
                            }
                        }
                    } else if (touchState == TouchState.MIX || touchState == TouchState.MIX_OPR) {
                        // One finger on the operate button zooms and rotates around the object's center
                        if (selected != null) {
                            Matrix newMatrix = new Matrix(startMatrix);
                            PointF newPoint = new PointF(event.getX(0), event.getY(0));
                            float newDistance = MathUtils.distance(newPoint, pivot);
                            float oldDistance = MathUtils.distance(downPoint, pivot);
                            Matrix imgNewMatrix = null;
                            boolean matrixUpdate = false;
                            if (selected.getType() == DrawingType.MIX) {
                                pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                                if (pairedImg != null) {
                                    imgNewMatrix = new Matrix(zoomImgMatrix);
                                }
                            }
                            // Scaling starts once the distance to the pivot changes by more than
                            // 10%; after that MIX_OPR applies every move. Example: a down 100 px
                            // from the pivot and a move to 115 px give 0.15 > 0.1, so the object
                            // scales by 1.15.
                            if (touchState == TouchState.MIX_OPR ||
                                Math.abs(newDistance - oldDistance) / oldDistance > 0.1) {
                                touchState = TouchState.MIX_OPR;
                                matrixUpdate = true;
                                float zoomScale = newDistance / oldDistance;
                                newMatrix.postScale(zoomScale, zoomScale, pivot.x, pivot.y);
                                if (imgNewMatrix != null) {
                                    imgNewMatrix.postScale(zoomScale, zoomScale, pivot.x, pivot.y);
                                }
                            }
                            // Rotation joins once the angle around the pivot passes 10 degrees, or
                            // at once when already in MIX_OPR.
                            double rotate = MathUtils.rotationAngle(newPoint, pivot, downPoint, pivot);
                            if (touchState == TouchState.MIX_OPR || Math.abs(rotate) > 10) {
                                touchState = TouchState.MIX_OPR;
                                matrixUpdate = true;
                                newMatrix.postRotate((float)rotate, pivot.x, pivot.y);
                                if (imgNewMatrix != null) {
                                    imgNewMatrix.postRotate((float)rotate, pivot.x, pivot.y);
                                }
                            }
                            // Before either threshold is passed nothing is applied, so small
                            // jitter on the button leaves the object still.
                            if (matrixUpdate) {
                                selected.applyMatrix(newMatrix);
                                if (pairedImg != null) {
                                    if (imgNewMatrix != null) {
                                        pairedImg.setMatrix(imgNewMatrix);
                                    }
                                }
                            }
                        }
                    } else if (touchState == TouchState.ZOOM_ROTATE) {
                        // Decide between zoom and rotate once the gesture is clear enough
                        PointF newFirst = new PointF(event.getX(0), event.getY(0));
                        PointF newSecond = new PointF(event.getX(1), event.getY(1));
                        float newDistance = MathUtils.distance(newFirst, newSecond);
                        float oldDistance = MathUtils.distance(firstPoint,
                                secondPoint);
                        // Zoom wins if the finger distance changes by more than 10%. Otherwise
                        // rotation is chosen once the angle between the start and current finger
                        // lines exceeds 10 degrees. No matrix changes in this state, and the
                        // choice holds for the rest of the gesture.
                        if ((Math.abs(newDistance - oldDistance) / oldDistance) > 0.1) {
                            touchState = TouchState.ZOOM;
                        } else {
                            double rotate = MathUtils.rotationAngle(newFirst, newSecond, firstPoint, secondPoint);
                            if (Math.abs(rotate) > 10) {
                                touchState = TouchState.ROTATE;
                            }
                        }
                    } else if (touchState == TouchState.ZOOM) {
                        PointF scaleFirst = new PointF(event.getX(0), event.getY(0));
                        PointF scaleSecond = new PointF(event.getX(1), event.getY(1));
                        float newDistance = MathUtils.distance(scaleFirst, scaleSecond);
                        float oldDistance = MathUtils.distance(firstPoint,
                                secondPoint);
                        // Ratio of current to start finger distance, applied around the start
                        // midpoint: fingers 200 px apart spread to 300 px give 1.5.
                        float scale = newDistance / oldDistance;
                        Matrix matrix = new Matrix(startMatrix);
                        matrix.postScale(scale, scale, (firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2);
                        selected.applyMatrix(matrix);
                        if (selected.getType() == DrawingType.MIX) {
                            pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                            if (pairedImg != null) {
                                Matrix imgNewMatrix = new Matrix(zoomImgMatrix);
                                imgNewMatrix.postScale(scale, scale, (firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2);
                                pairedImg.setMatrix(imgNewMatrix);
                            }
                        }
                    } else if (touchState == TouchState.ROTATE) {
                        PointF rotateFirst = new PointF(event.getX(0), event.getY(0));
                        PointF rotateSecond = new PointF(event.getX(1), event.getY(1));
                        double rotate = MathUtils.rotationAngle(rotateFirst,
                                rotateSecond, firstPoint, secondPoint);
                        Matrix matrix = new Matrix(startMatrix);
                        // Rotates by the angle between the start and current finger lines, around
                        // the midpoint of the start points.
                        matrix.postRotate((float)rotate, (firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2);
                        selected.applyMatrix(matrix);
                        if (selected.getType() == DrawingType.MIX) {
                            pairedImg = handler.currentCollection().findByType(DrawingType.IMG);
                            if (pairedImg != null) {
                                Matrix imgNewMatrix = new Matrix(zoomImgMatrix);
                                imgNewMatrix.postRotate((float)rotate, (firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2);
                                pairedImg.setMatrix(imgNewMatrix);
                            }
                        }
                    }
                    break;
            }
            // Redraws after every handled event, which also refreshes the button hit areas.
            postInvalidate();
            // A few small moves still count as a tap, so lastAction is only updated every 8 moves
            if (action == MotionEvent.ACTION_MOVE) {
                ++moveCount;
                if (moveCount >= 8) {
                    moveCount = 0;
                    lastAction = action;
                }
            } else {
                // Any other handled action resets the count, so a down always starts tap detection
                // afresh.
                moveCount = 0;
                lastAction = action;
            }
        }

        if (touchListener != null) {
            touchListener.onTouch(v, event);
        }
        return true;
    }

    /**
     * Asks for confirmation; the removal itself is left to DrawingDeleteCallback, which gets this
     * view and the object.
     */
    private void confirmDelete(final DrawingObject obj){
        DialogUtils.getInstance().showConfirmCancelDialog(getContext(),
                "删除图片", "确定删除图片？",
                new DrawingDeleteCallback(this, obj));

    }

    /**
     * Adds a pendant to the current collection, placed against the current environment's mapped
     * bounds.
     */
    public DrawingObject addObject(Bitmap bitmap, BaseSerializable pos){
        RectF destRect = handler.currentEnvironment().getMappedBounds();
        return handler.currentCollection().addPendant(bitmap, pos, destRect);
    }

    public DrawingImgObject addImage(Bitmap bitmap) {
        RectF destRect = handler.currentEnvironment().getMappedBounds();
        // Returns null and adds nothing when the current environment has no mapped bounds.
        return destRect == null ? null : handler.currentCollection().addImage(bitmap, destRect);
    }

    /**
     * Unlike addObject, passes the whole current environment to the collection rather than only
     * its bounds.
     */
    public DrawingBorderObject addBorder(Bitmap bitmap, BaseSerializable pos) {
        DrawingEnvironment env = handler.currentEnvironment();
        return handler.currentCollection().setBorder(bitmap, pos, env);
    }

    public void setTouchListerer(View.OnTouchListener listerer) {
        touchListener = listerer;
    }

    /**
     * onDraw and onTouch use the handler without a null check, so it must be set before the view
     * is drawn or touched.
     */
    public void setDrawingValueHandler(DrawingValueHandler hdler) {
        handler = hdler;
    }

    public DrawingValueHandler getDrawingValueHandler() {
        return handler;
    }
}
