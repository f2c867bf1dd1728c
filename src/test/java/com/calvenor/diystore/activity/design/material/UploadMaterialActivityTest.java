/*
 * Checks the upload screen from picking a picture to the saved material. pick answers the gallery
 * request with a PNG written to app storage, type chooses a kind from the type dialog, and upload
 * taps save and returns the latest toast. One test uploads a frame with an over-long name and
 * checks that it is shortened, listed by the server and downloaded for the designer as a frame.
 * The other walks through the refusals in order: no login, no picture, too large and no name. It
 * then uploads a pattern in a chosen category, which is not downloaded.
 */
package com.calvenor.diystore.activity.design.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadMaterialActivityTest {

    /** Taps the picture and answers the gallery with a w x h picture of noise from storage. */
    static void pick(UploadMaterialActivity up, int w, int h) throws Exception {
        up.findViewById(R.id.iv_upload_material_img).performClick();
        // The tap must start a pick for a result, and that intent is the one receiveResult
        // answers.
        ShadowActivity.IntentForResult gallery = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Seeded with the width, so a given size always gives the same noise and the same file
        // length.
        Random random = new Random(w);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Random pixels defeat PNG compression, so file size grows with w times h. 719 by
                // 1500 is about 4.3 MB of raw ARGB, well over the 1M limit, while 64 by 48 is
                // about 12 KB.
                picture.setPixel(x, y, random.nextInt());
            }
        }
        // The file name carries the size, so a later pick of another size writes a separate file.
        File file = new File(up.getExternalFilesDir(null), "material" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned data is a file Uri to the saved PNG, in the form a gallery returns.
        shadowOf(up).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static String upload(UploadMaterialActivity up) {
        up.findViewById(R.id.navigation_bar_right_txt).performClick();
        // String.valueOf turns a missing toast into "null" instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void type(UploadMaterialActivity up, int item) {
        up.findViewById(R.id.ll_upload_material_select_type).performClick();
        // In the type dialog, item 1 gives the frame type, and item 0 gives the pattern type,
        // which opens a second category dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void anUploadedFrameIsSavedAndDownloadedForTheDesigner() throws Exception {
        MaterialUser.login();
        UploadMaterialActivity up = Robolectric.buildActivity(UploadMaterialActivity.class).setup().get();
        pick(up, 64, 48);
        EditText name = (EditText) up.findViewById(R.id.et_upload_material_name);
        // The name is eighteen characters long, and the server listing later shows only its first
        // sixteen.
        name.setText("一二三四五六七八九十一二三四五六七八");
        type(up, 1);
        assertEquals("边框", ((TextView) up.findViewById(R.id.tv_upload_material_type)).getText().toString());

        up.findViewById(R.id.navigation_bar_right_txt).performClick();
        // A progress dialog shows while the upload runs, and the screen finishes when the upload
        // is done.
        assertTrue(DialogUtils.getInstance().isProgressShowing());
        Wait.until("the upload", up::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(DialogUtils.getInstance().isProgressShowing());

        // For a freshly registered user, the first frame listed is this upload.
        Resources mine = MaterialUser.mine("0").getResources().get(0);
        assertEquals("一二三四五六七八九十一二三四五六", mine.getName());
        // A frame upload is also downloaded: it appears among the loaded type "0" items and is
        // saved as a frame whose image is the material's url, with type 1.
        Wait.until("the frame's download", () -> DownloadMaterialManager.getLoadedResources("0").contains(mine));
        Frames frame = DownloadMaterialManager.getSavedFrame(mine.getId());
        assertEquals(mine.getUrl(), frame.getImg());
        assertEquals(1, frame.getType());
    }

    @Test
    public void anUploadNeedsALoginAPictureOfAtMost1MAndANameAndAPatternTakesItsKind() throws Exception {
        MaterialUser.logout();
        UploadMaterialActivity up = Robolectric.buildActivity(UploadMaterialActivity.class).setup().get();
        // While logged out, save goes to login before the form is checked.
        upload(up);
        assertEquals(LoginActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        MaterialUser.login();
        // The checks run in this order: picture, then size, then name. Each following step removes
        // only the failure before it.
        assertEquals("请选择图片", upload(up));
        pick(up, 719, 1500);
        assertEquals("素材图片不得大于1M", upload(up));
        pick(up, 64, 48);
        assertEquals("请输入标题", upload(up));

        ((EditText) up.findViewById(R.id.et_upload_material_name)).setText("卡通猫");
        type(up, 0);
        // The pattern type opens a second dialog. Its item 1 gives the category shown in brackets,
        // which the server then reports as 1002.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("图案(卡通)", ((TextView) up.findViewById(R.id.tv_upload_material_type)).getText().toString());
        upload(up);
        Wait.until("the upload", up::isFinishing);
        Resources mine = MaterialUser.mine("1").getResources().get(0);
        assertEquals("卡通猫", mine.getName());
        assertEquals(1002, mine.getCategory());
        // Unlike a frame, an uploaded pattern is not added to the loaded patterns.
        assertTrue(DownloadMaterialManager.getLoadedResources("1").isEmpty());
    }
}
