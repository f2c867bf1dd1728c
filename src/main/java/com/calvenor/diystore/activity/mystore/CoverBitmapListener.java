/*
 * Stores a loaded cover bitmap in shopCover and shows it in both background image views.
 */
package com.calvenor.diystore.activity.mystore;

import android.graphics.Bitmap;

import net.tsz.afinal.FinalBitmap;

/**
 * Keeps the downloaded shop cover and shows it behind the header.
 */
class CoverBitmapListener implements FinalBitmap.OnLoadCompleteListener {

    final MyStoresActivity activity;

    CoverBitmapListener(MyStoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // A null bitmap leaves both the old cover and shopCover unchanged.
        if (bitmap != null) {
            activity.shopCover = bitmap;
            activity.bgImage.setImageBitmap(bitmap);
            activity.bgImageSecond.setImageBitmap(bitmap);
        }
    }

}
