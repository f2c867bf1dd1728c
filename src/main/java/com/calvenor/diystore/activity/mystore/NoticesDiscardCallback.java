/*
 * Dialog callback for the notice editor: a confirm finishes StoreNoticesActivity without saving
 * anything.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * Confirmed discard on the notice editor: closes without saving.
 */
class NoticesDiscardCallback implements DialogUtils.DialogCallback {

    final StoreNoticesActivity activity;

    NoticesDiscardCallback(StoreNoticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

}
