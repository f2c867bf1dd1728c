/*
 * A preview-only variant of the main drawing view: every touch is consumed with no effect.
 * computeFitMatrix places a bitmap resting on the view's bottom edge.
 */
package com.calvenor.diystore.activity.design.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvenor.diystore.common.utils.MathUtils;

public class PreviewDrawingView extends MainDrawingView {

    public PreviewDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public Matrix computeFitMatrix(Bitmap bitmap, float scale) {
        //目标矩形
        Rect rect = new Rect();
        getDrawingRect(rect);
        RectF destRect = MathUtils.toRectF(rect);
        //原始矩形
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, destRect, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(src); //映射
        // Example: with an 800 by 1000 view and a 500 by 500 bitmap, the fit spans 100 to 900. The
        // shift moves the bottom to 1000, and scale 0.9 about (400, 1000) keeps it there.
        matrix.postTranslate(0, destRect.bottom - src.bottom);
        matrix.postScale(scale, scale, destRect.centerX(), destRect.bottom);
        return matrix;
    }
}
