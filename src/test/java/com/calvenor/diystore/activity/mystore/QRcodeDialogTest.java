/*
 * Starts the QR code dialog with a shop name and a link, then proves that the image it shows is a
 * real, readable code by decoding its pixels with ZXing. It then checks that the save button
 * writes a qrcode_ file into the Download folder and that the toast names that folder's path.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRcodeDialogTest {

    @Test
    public void theShopsCodeIsShownReadableAndSavedToDownload() throws Exception {
        Accounts.logOut();
        Intent intent = new Intent().setClassName("com.calvenor.diystore", QRcodeDialog.class.getName())
                .putExtra("StoreNickName", "阿澄设计室").putExtra("StoreQrCode", "http://m.shop.example/shop/1");
        QRcodeDialog dialog = Accounts.start(intent);
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qrcode_dialog)).getDrawable()).getBitmap();
        // The code is drawn as wide as the screen width the dialog measured.
        assertEquals(dialog.screenWidth, code.getWidth());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing reads the ARGB pixels through a luminance source and a hybrid binarizer; decode
        // throws when it finds no code, which fails the test.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("http://m.shop.example/shop/1", new QRCodeReader().decode(read).getText());

        dialog.findViewById(R.id.qrcode_btn).performClick();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // The success string is formatted with the absolute path of the Download folder, so the
        // toast must name the folder the file went to.
        assertEquals(dialog.getString(R.string.save_picture_success, download.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        // Exactly one qrcode_ file may exist, so a second save into this folder would also fail
        // the count.
        File[] saved = download.listFiles((dir, name) -> name.startsWith("qrcode_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
