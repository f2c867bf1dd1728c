package com.calvenor.diystore.activity.design.material;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchUploadTest {
    @Test
    public void scratch() throws Exception {
        MaterialUser.login();
        UploadMaterialActivity up = Robolectric.buildActivity(UploadMaterialActivity.class).setup().get();
        up.findViewById(R.id.iv_upload_material_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        System.out.println("pick " + pick.intent + " " + pick.requestCode);
        for (int[] wh : new int[][]{{64, 64}, {719, 1500}}) {
            Bitmap b = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
            Random r = new Random(1);
            for (int y = 0; y < wh[1]; y++) for (int x = 0; x < wh[0]; x++) b.setPixel(x, y, r.nextInt());
            File f = new File(up.getExternalFilesDir(null), "p" + wh[1] + ".png");
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            System.out.println("written " + f.length());
            shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            System.out.println("imageFile " + up.imageFile + " " + (up.imageFile == null ? 0 : up.imageFile.length()));
        }
        up.findViewById(R.id.navigation_bar_right_txt).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.et_upload_material_name)).setText("一二三四五六七八九十一二三四五六七八九十");
        System.out.println("name " + ((EditText) up.findViewById(R.id.et_upload_material_name)).getText());
        up.findViewById(R.id.ll_upload_material_select_type).performClick();
        ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog " + ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        System.out.println("type " + up.typeText.getText() + " cat " + UploadMaterialActivity.category);
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        File f = new File(up.getExternalFilesDir(null), "small.png");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        up.findViewById(R.id.navigation_bar_right_txt).performClick();
        System.out.println("progress showing " + com.calvenor.diystore.common.utils.DialogUtils.getInstance().isProgressShowing());
        Wait.until("finish", up::isFinishing);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Wait.until("frame", () -> DownloadMaterialManager.getLoadedResources("0").size() > 0);
        LoadedResources lr = DownloadMaterialManager.getLoadedResources("0").get(0);
        System.out.println("loaded " + lr + " saved " + DownloadMaterialManager.getSavedFrame(lr.getId()));
        System.out.println("mine " + MaterialUser.mine("0").getResources());
    }
}
