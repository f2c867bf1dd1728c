/*
 * Receives a frame bitmap loaded by FinalBitmap and, when one arrived, adds it as a border on the
 * activity's drawing view. It pairs the bitmap with the frame description at the stored index in
 * activity.frames.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;

import com.calvenor.diystore.net.result.DesignProductsResult;

import net.tsz.afinal.FinalBitmap;

class FrameLoadListener implements FinalBitmap.OnLoadCompleteListener {
    final EditEffectActivity activity;
    /**
     * Position in activity.frames of the frame this bitmap belongs to, fixed when the listener is
     * made.
     */
    final int frameIndex;

    FrameLoadListener(EditEffectActivity activity, int frameIndex) {
        this.activity = activity;
        this.frameIndex = frameIndex;
    }

    @Override
    public void onLoaded(Bitmap frame) {
        if (frame != null) {
            DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames curFrame =
                    activity.frames.get(frameIndex);
            activity.drawingView.addBorder(frame, curFrame);
            // postInvalidate only queues the redraw request, so it can be called from a thread
            // other than the UI thread.
            activity.drawingView.postInvalidate();
        }
    }
}
