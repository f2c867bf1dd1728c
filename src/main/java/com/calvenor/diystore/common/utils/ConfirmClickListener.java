/*
 * Handles the confirm button of the single-button dialog. The dialog closes before onConfirm runs,
 * and a null callback leaves only the dismissal.
 */
package com.calvenor.diystore.common.utils;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.DialogCallback callback;
    final DialogUtils dialogUtils;

    ConfirmClickListener(DialogUtils dialogUtils, DialogUtils.DialogCallback callback) {
        this.dialogUtils = dialogUtils;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (callback != null) {
            callback.onConfirm();
        }
    }
}
