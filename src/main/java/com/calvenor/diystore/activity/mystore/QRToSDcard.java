/*
 * Writes a bitmap into the Download folder of external storage, then tries to register it with the
 * gallery, and returns a text for the caller to show.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.calvenor.diystore.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把二维码图片存到SD卡的Download目录，并加入图库
 */
class QRToSDcard {

    final Context context;

    QRToSDcard(Context context) {
        this.context = context;
    }

    /**
     * Writes the bitmap as a PNG named after the current time and returns the text to show: the
     * success text with the folder, or the failure text.
     */
    String save(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        // The millisecond time in the name gives each save a new file, so an earlier picture is
        // not overwritten.
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try {
            if (!dir.exists()) {
                // The result of mkdirs is not checked. If the folder is still missing, opening the
                // stream throws, and the failure text is returned.
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.save_picture_failed);
        }

        // 加入图库；失败时图片已经保存，只记录
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent even when insertImage failed, so the media scanner can still
        // pick up the file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // The folder path fills the placeholder in save_picture_success.
        return context.getResources().getString(R.string.save_picture_success, dir.getAbsolutePath());
    }

}
