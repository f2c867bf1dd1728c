/*
 * Handles the cancel button of the confirm/cancel dialog by dismissing it; no callback is invoked.
 */
package com.calvenor.diystore.common.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogUtils dialogUtils;

    CancelClickListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
