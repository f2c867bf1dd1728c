/*
 * Saves the QR bitmap given at construction through the dialog's QRToSDcard and shows the returned
 * text as a toast.
 */
package com.calvenor.diystore.activity.mystore;

import android.graphics.Bitmap;
import android.view.View;

import com.calvenor.diystore.common.utils.ToastUtils;

/**
 * Saves the shown QR code picture and tells the user where it went.
 */
class QrSaveClickListener implements View.OnClickListener {

    final QRcodeDialog activity;
    final Bitmap bitmap;

    QrSaveClickListener(QRcodeDialog activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The QRToSDcard is made on the first tap and kept in qrToSdCard for later taps.
        if (activity.qrToSdCard == null) {
            activity.qrToSdCard = new QRToSDcard(activity);
        }
        ToastUtils.showToast(activity.qrToSdCard.save(bitmap));
    }

}
