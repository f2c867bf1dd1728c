/*
 * A DrawingView subtype that adds no behaviour of its own and only passes on its constructor
 * arguments.
 */
package com.calvenor.diystore.activity.design.drawing;

import android.content.Context;
import android.util.AttributeSet;

public class EffectDrawingView extends DrawingView {

    public EffectDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
