/*
 * Click handler for PhotoViewAdapter's add cell. The listener is read at click time, so one set
 * after binding still gets the tap.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * The add cell after the photos: asks the listener to add more.
 */
class AddPhotoClickListener implements View.OnClickListener {
    final PhotoViewAdapter adapter;

    AddPhotoClickListener(PhotoViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAddClick();
        }
    }
}
