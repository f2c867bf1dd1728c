/*
 * Network callback for a DrawingTextGroup: on success it redraws the group, then repaints its
 * drawing view with postInvalidate, which works off the UI thread; the bare response callback does
 * nothing.
 */
package com.calvenor.diystore.activity.design.type;

import com.calvenor.diystore.net.client.NetClient;

class DrawingTextGroupNetListener implements NetClient.OnNetResult {

    final DrawingTextGroup textGroup;

    DrawingTextGroupNetListener(DrawingTextGroup textGroup) {
        this.textGroup = textGroup;
    }

    @Override
    public void onNetSuccess(Object result) {
        textGroup.redraw();
        textGroup.drawingView.postInvalidate();
    }

    @Override
    public void onNetResponse() {

    }

}
