/*
 * Holds the like-list activity for code that runs on this handler; it overrides no message
 * handling.
 */
package com.calvenor.diystore.activity.detail;

import android.os.Handler;

/**
 * The like list's handler on the main thread; no messages are posted to it.
 */
class LikeHandler extends Handler {
    final ProductDetailLikeActivty activity;

    LikeHandler(ProductDetailLikeActivty activity) {
        this.activity = activity;
    }
}
