/*
 * Shows app dialogs from one shared instance: a spinner or a percentage bar, confirm dialogs built
 * with AlertDialog and the click listener classes, and item lists. The spinner and the bar share a
 * single progressDialog field. Starting either one first dismisses the one already showing, so
 * only the latest can be updated or dismissed.
 */
package com.calvenor.diystore.common.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog工具类
 *
 */
public class DialogUtils {
    private static DialogUtils instance;
    private ProgressDialog progressDialog;
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public interface DialogCallback {
        public void onConfirm();
    }

    public void showLoading(Context context) {
        showProgress(context, "正在加载", "正在加载，请稍等...");
    }

    public void showProgress(Context context, String title, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Indeterminate and cancelable, so the user can close it with back; dismissProgress then
        // finds it not showing and does nothing.
        progressDialog = ProgressDialog.show(context, title, message, true, true);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressShowing() {
        return (progressDialog != null) ? progressDialog.isShowing() : false;
    }

    public void showConfirmDialog(Context context, String title, String message, final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        // Single button only; the dialog closes before the callback runs.
        builder.setPositiveButton("确认",
                new ConfirmClickListener(this, callback));
        builder.create().show();
    }

    public void showConfirmCancelDialog(Context context, String title, String message, final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("确认",
                new ConfirmCallbackClickListener(this, callback));
        builder.setNegativeButton("取消",
                new CancelClickListener(this));
        builder.create().show();
    }

    public void showListDialog(Context context, String title, String[] items,
                               DialogInterface.OnClickListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The listener receives the index of the tapped item as which.
        builder.setItems(items, callback);
        builder.create().show();
    }

    public void showHorizontalProgress(Context context, String title) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A max of 100 lets setProgress pass whole percents.
        progressDialog.setMax(100);
        progressDialog.show();
    }

    public void setProgress(float progress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Expects a 0–1 fraction truncated to a percent, so 0.456 gives 45; 1.0 gives 100,
            // which is held at 99. A value below the current bar is ignored, so the bar never
            // moves backwards or reaches full.
            int p = (int)(progress * 100);
            if (p == 100) {
                p = 99;
            }
            if (p > progressDialog.getProgress()) {
                progressDialog.setProgress(p);
            }
        }
    }
}
