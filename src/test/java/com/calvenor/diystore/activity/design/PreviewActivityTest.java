/*
 * Robolectric tests of the preview's buy button. A changed design is saved first and then opens
 * its product page in the web view, with the saved name as the product id. A design with nothing
 * added opens the model's own product page straight away.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Before
    public void setUp() {
        Designs.start();
    }

    @Test
    public void buyingAChangedDesignSavesItFirstAndThenOpensItsProductPage() {
        Designs.login();
        MainDesignActivity design = Designs.openTab();
        Designs.addPattern(design);
        design.findViewById(R.id.ll_design_publish).performClick();
        PreviewActivity preview = Designs.next(design, PreviewActivity.class);
        assertNotNull(Designs.pendant(preview));

        preview.findViewById(R.id.ll_preview_buy).performClick();
        // Saving comes before the web view starts, so the test waits for the start. The preview's
        // saveHelper name is the id in the link, and the preview's result code is RESULT_OK.
        Designs.waitForStart(preview);
        String url = Designs.started(preview, WebViewActivity.class).getStringExtra("url_key");
        String id = preview.saveHelper.getName();
        assertEquals("http://m.shop.example/product/detail.aspx?pid=" + id, url);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // saved and unchanged: straight to the product page
        preview.findViewById(R.id.ll_preview_buy).performClick();
        // A second tap on an unchanged, saved design starts the web view without any wait, using
        // PRODUCT_DETAIL followed by the same id.
        assertEquals(UrlConstant.PRODUCT_DETAIL + id, Designs.started(preview, WebViewActivity.class).getStringExtra("url_key"));
    }

    @Test
    public void buyingAnEmptyDesignOpensTheModelsProductPage() {
        MainDesignActivity design = Designs.openTab();
        design.findViewById(R.id.ll_design_publish).performClick();
        PreviewActivity preview = Designs.next(design, PreviewActivity.class);
        preview.findViewById(R.id.ll_preview_buy).performClick();
        // No login and no pattern here, so the link carries a fixed id rather than a saved one.
        assertEquals("http://m.shop.example/product/detail.aspx?pid=907",
                Designs.started(preview, WebViewActivity.class).getStringExtra("url_key"));
    }
}
