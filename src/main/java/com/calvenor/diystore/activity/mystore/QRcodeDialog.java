/*
 * Builds a QR code bitmap, sized to the screen width, from the "StoreQrCode" intent extra and
 * draws the launcher icon in its centre. It shows the result and gives that same bitmap to a
 * QrSaveClickListener on the save button. It also reads the "StoreNickName" extra into nickName.
 * If the QR writer throws WriterException, the stack trace is printed and neither the image nor
 * the save listener is set.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.QRCodeUtils;

public class QRcodeDialog extends BaseActivity{
    protected int screenWidth;  // 屏的宽度
    String nickName;
    private ImageView qrcodeImage;
    QRToSDcard qrToSdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qrcode_dialog);
        Resources res = getResources(); 
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
       // Pixel width of the default display, used as the side length of the QR code.
       screenWidth = dm.widthPixels;
        qrcodeImage = (ImageView) findViewById(R.id.qrcode_dialog);
        TextView saveQr = (TextView) findViewById(R.id.qrcode_btn);
        nickName = getIntent().getStringExtra("StoreNickName");
        String qrcode = getIntent().getStringExtra("StoreQrCode");
        try {
            if (qrcode == null){
                // A missing extra falls back to fixed placeholder text, so a code is still drawn.
                qrcode = "这是二维码";
            }
            Bitmap bp = QRCodeUtils.createQRCodeBitmap(qrcode, screenWidth);
            Bitmap logoBp = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
            // A blank bitmap with the same size and config as bp; drawing on it leaves bp
            // unchanged.
            Bitmap newBp = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), bp.getConfig());
            Canvas canvas = new Canvas(newBp);

            // draw the launcher icon centred over the QR code
            canvas.drawBitmap(bp, 0, 0, null);
            // Each offset is half the QR size minus half the logo size; for example, a 1080-pixel
            // code and a 144-pixel icon place the icon at 540 - 72 = 468 on both axes.
            canvas.drawBitmap(logoBp, bp.getWidth() / 2 - logoBp.getWidth() / 2,
                    bp.getHeight() / 2 - logoBp.getHeight() / 2, null);

            if(newBp != null) {
                qrcodeImage.setImageBitmap(newBp);
            }
            saveQr.setOnClickListener(new QrSaveClickListener( this , newBp));
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }

    }

   
}
