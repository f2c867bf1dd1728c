/*
 * Deletes a drawing object once the user confirms a dialog, removing it from the handler's current
 * collection and asking the view to redraw.
 */
package com.calvenor.diystore.activity.design.drawing;

import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.common.utils.DialogUtils;

class DrawingDeleteCallback implements DialogUtils.DialogCallback {
    final DrawingView view;
    final DrawingObject object;

    DrawingDeleteCallback(DrawingView view, DrawingObject object) {
        this.view = view;
        this.object = object;
    }

    @Override
    public void onConfirm() {
        // A MIX object also takes every BORDER and IMG object out of the current collection. A
        // TEXTS group commits its selected text first. Only after that is the object itself
        // removed.
        if (object.getType() == DrawingObject.DrawingType.MIX) {
            view.handler.currentCollection().removeByType(DrawingObject.DrawingType.BORDER);
            view.handler.currentCollection().removeByType(DrawingObject.DrawingType.IMG);
        } else if (object.getType() == DrawingObject.DrawingType.TEXTS) {
            DrawingTextGroup group = (DrawingTextGroup) object;
            group.commitSelected();
        }
        view.handler.currentCollection().remove(object);
        view.postInvalidate();
    }
}
