/*
 * Helpers for android.graphics.Matrix: inverting it, reading its scale factor, and turning a
 * rectangle into the clipped region it covers after transformation.
 */
package com.calvenor.diystore.common.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class MatrixUtils {

    public static Matrix invertMatrix(Matrix matrix) {
        // Null input gives null; otherwise the inverse goes into a new Matrix and the input is
        // left unchanged.
        Matrix inverMatrix = matrix == null ? null : new Matrix();
        if (matrix != null) {
            matrix.invert(inverMatrix);
        }

        return inverMatrix;
    }

    public static float getScale(Matrix matrix) {
        float scale = 0f;
        if (matrix != null) {
            float[] matrix_values = new float[9];
            matrix.getValues(matrix_values);
            scale = matrix_values[0];
            // Divides the x scale cell by the cosine of the rotation angle to undo rotation. For
            // scale 2 turned 60 degrees, the cells hold 1 and -1.73, atan2 gives -60, the cosine
            // is 0.5, and 1/0.5 = 2. A null matrix gives 0.
            scale = (float)(scale / Math.cos(Math.atan2(matrix_values[1], matrix_values[0])));
            scale = Math.abs(scale);
        }
        return scale;
    }

    /**
     * Map a RectF to a Region based on a specific Matrix.
     *
     * @param m      Matrix to map the rect with.
     * @param inRect RectF to map.
     * @return Region with mapped Rect coordinates.
     */
    public static Region mapRectToRegion(Matrix m, RectF inRect) {
        float points[] = {
                inRect.left,
                inRect.top};

        float points1[] = {
                inRect.right,
                inRect.top};

        float points2[] = {
                inRect.right,
                inRect.bottom};

        float points3[] = {
                inRect.left,
                inRect.bottom};

        // The corners are copied before this call because mapRect overwrites inRect in place with
        // the transformed bounding box. That box later bounds the clip region, and the caller's
        // rect changes too.
        m.mapRect(inRect);
        m.mapPoints(points);
        m.mapPoints(points1);
        m.mapPoints(points2);
        m.mapPoints(points3);

        Path p = new Path();
        p.moveTo(points[0], points[1]);
        p.lineTo(points1[0], points1[1]);
        p.lineTo(points2[0], points2[1]);
        p.lineTo(points3[0], points3[1]);
        p.close();

        Region rr = new Region((int) inRect.left, (int) inRect.top, (int) inRect.right, (int) inRect.bottom);

        Region r = new Region();
        r.setPath(p, rr);
        return r;
    }

}
