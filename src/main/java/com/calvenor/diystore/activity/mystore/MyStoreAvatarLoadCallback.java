/*
 * Receives the avatar bitmap that FinalBitmap loaded for MyStoreActivity. Only a non-null bitmap
 * is stored in the activity's avatarBitmap field and shown in avatarView, so a failed load leaves
 * both the previous image and the field untouched.
 */
package com.calvenor.diystore.activity.mystore;

import android.graphics.Bitmap;

import net.tsz.afinal.FinalBitmap;

class MyStoreAvatarLoadCallback implements FinalBitmap.OnLoadCompleteListener {

    final MyStoreActivity activity;

    MyStoreAvatarLoadCallback(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.avatarBitmap = bitmap;
            activity.avatarView.setImageBitmap(activity.avatarBitmap);
        }
    }

}
