/*
 * Reacts to keyboard state changes reported by the layout. For state -2 it resets the texts of the
 * current drawing collection; every other state is ignored.
 */
package com.calvenor.diystore.activity.design.effect;

import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.common.widgets.KeyboardListenLinearLayout;

class TextKeyboardListener implements KeyboardListenLinearLayout.IOnKeyboardStateChangedListener {
    final TextEffectActivity activity;

    TextKeyboardListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case -2:
                DrawingCollection drawingCollection = activity.valueHandler
                        .currentCollection();
                // currentCollection may return null, and in that case nothing is reset.
                if (drawingCollection != null) {
                    drawingCollection.resetTexts();
                }
            break;

            default:
            break;
        }
    }
}
