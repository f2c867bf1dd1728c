/*
 * Robolectric tests of saving from the design tab. A logged-in save with a pattern writes
 * images.zip to the external cache dir, opens the share screen with the product URL and clears
 * hasChanges, and the server's copy keeps the pattern in the front edit rect. An empty design is
 * refused with a toast and nothing is started. A logged-out save with a pattern starts
 * LoginActivity and leaves the design open.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.PatternsResult;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Before
    public void setUp() {
        Designs.start();
    }

    @Test
    public void savingWithABackgroundUploadsTheImagesZipAndOpensSaveAndShare() throws Exception {
        Designs.login();
        MainDesignActivity design = Designs.openTab();
        Designs.addPattern(design);
        String pattern = ((PatternsResult.Patterns.Resources) Designs.pendant(design).getData()).getId();

        Intent share = Designs.save(design);
        String id = share.getStringExtra("product_id_key");
        assertEquals("http://m.shop.example/product/detail.aspx?pid=" + id, share.getStringExtra("product_url_key"));
        assertFalse(design.valueHandler.hasChanges());

        // the designed side's layer and its picture on the background travel in images.zip
        List<String> names = new ArrayList<>();
        // Entry names are sorted before comparing, so entry order doesn't matter. Only the women
        // front layer png and its jpg image are expected.
        try (ZipFile zip = new ZipFile(new File(design.getExternalCacheDir(), "images.zip"))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                names.add(e.getName());
            }
        }
        Collections.sort(names);
        assertEquals("[womenFrontEditRectImage.png, womenFrontImage.jpg]", names.toString());

        // the server keeps the design with its pattern
        DesignProductsResult saved = Designs.reply(r -> RequestManager.queryDesignProduct(id, r));
        // The pattern sits in the first edit rect of colour 0's first front image, and its first
        // pattern resource must carry the id placed on the design.
        EditRects rect = saved.getProducts().get(0).getColors().get(0).getImages().get(0).getFrontImage().getEditRects().get(0);
        assertEquals(pattern, rect.getPatternResources().get(0).getResources().getId());
    }

    @Test
    public void anEmptyDesignIsRefusedAndALoggedOutSaveAsksForLogin() {
        MainDesignActivity design = Designs.openTab();
        // With no element the save button only shows a toast, and getNextStartedActivity is null
        // because no screen was started.
        design.findViewById(R.id.navigation_bar_right_btn).performClick();
        assertEquals("请添加元素", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(design).getNextStartedActivity());

        Designs.addPattern(design);
        // Without login, a design with a pattern starts LoginActivity instead of saving, and the
        // design screen stays open.
        design.findViewById(R.id.navigation_bar_right_btn).performClick();
        Designs.started(design, LoginActivity.class);
        assertFalse(design.isFinishing());
    }
}
