/*
 * Dialog callback for the introduction editor: a confirm finishes StoreProfileActivity without
 * saving anything.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * Confirmed discard on the introduction editor: closes without saving.
 */
class ProfileDiscardCallback implements DialogUtils.DialogCallback {

    final StoreProfileActivity activity;

    ProfileDiscardCallback(StoreProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

}
