/*
 * Long-press handler for pictures in ImageAdapter. It pulls the bitmap out of the pressed
 * ImageView and starts that adapter's SaveImageTask with it.
 */
package com.calvenor.diystore.client.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A long press on a picture saves the shown bitmap to the Download folder (ImageAdapter's
 * SaveImageTask shows the result).
 */
class ImageLongClickListener implements View.OnLongClickListener {
    final ImageAdapter adapter;
    final int position;

    ImageLongClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast assumes this listener is attached only to ImageViews; any other view type
        // throws ClassCastException.
        Drawable drawable = ((ImageView) v).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // SaveImageTask is an inner class of ImageAdapter, so it is created through this
                // adapter instance.
                adapter.new SaveImageTask().execute(bitmap);
                // Returning true consumes the long press. The false below, for a drawable that is
                // not a BitmapDrawable or holds no bitmap, lets the event continue.
                return true;
            }
        }
        return false;
    }
}
