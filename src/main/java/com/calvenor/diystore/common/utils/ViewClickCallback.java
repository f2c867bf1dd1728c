package com.calvenor.diystore.common.utils;

import android.view.View;

/**
 * 把确认回调转给一个 View.OnClickListener（调用时没有 View，传 null）。
 */
class ViewClickCallback implements DialogUtils.DialogCallback {
    final View.OnClickListener listener;

    ViewClickCallback(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onClick(null);
        }
    }
}
