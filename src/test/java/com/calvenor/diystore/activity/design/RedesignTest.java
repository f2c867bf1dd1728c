/*
 * Robolectric tests of reopening saved products through RedesignGuider. A product id routes to
 * ModifyDesignActivity for its owner, RedesignActivity for another user or an empty session, and
 * OriginalDesignActivity for a model or an empty id. setUp logs a user in and adds a pattern on
 * the design tab, and save stores the resulting product id in id. fromProductPage opens a product
 * page, taps its design button and builds the started screen from a parcelled copy of the intent.
 * The later tests check that modifying replays the pattern, text and framed photo under the same
 * id, and that redesigning another user's product saves under a new id before buy and share.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.effect.EditEffectActivity;
import com.calvenor.diystore.activity.design.effect.TextEffectActivity;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(shadows = Designs.TextMetrics.class)
@RunWith(RobolectricTestRunner.class)
public class RedesignTest {

    /**
     * A new design screen from setUp in every test, already holding one pattern.
     */
    private MainDesignActivity design;
    /**
     * Null until save() runs, so every test that routes or reopens a product calls save first.
     */
    private String id;

    /** A user's design with a pattern; that user stays logged in. */
    @Before
    public void setUp() {
        Designs.start();
        Designs.login();
        design = Designs.openTab();
        Designs.addPattern(design);
    }

    private void save() {
        id = Designs.save(design).getStringExtra("product_id_key");
    }

    /**
     * Asks RedesignGuider to load the product, waits until a screen is started, and returns the
     * intent that started cls.
     */
    private static Intent route(Activity from, String productId, Class<?> cls) {
        new RedesignGuider(from).loadProduct(productId);
        Designs.waitForStart(from);
        return Designs.started(from, cls);
    }

    /** The screen that the product page's redesign button opens for the product. */
    private static <T extends Activity> T fromProductPage(String productId, Class<T> cls) {
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        TextView title = (TextView) page.findViewById(R.id.tv_detail_title);
        Wait.until("the product page", () -> title.getText().length() > 0);
        page.findViewById(R.id.product_detail_design).performClick();
        Designs.waitForStart(page);
        // The screen is built from the intent the product page started, then passed to shown as a
        // MainDesignActivity, so cls must extend it or the cast throws ClassCastException.
        T screen = Robolectric.buildActivity(cls, Designs.parcel(Designs.started(page, cls))).setup().get();
        Designs.shown((MainDesignActivity) screen);
        return screen;
    }

    @Test
    public void productsRouteByTypeAndOwner() {
        save();
        Intent own = route(design, id, ModifyDesignActivity.class);
        // For the owner the intent has is_my_product true, the same id and style "1" from the
        // saved design.
        assertTrue(own.getBooleanExtra("is_my_product", false));
        assertEquals(id, own.getStringExtra("product_id_key"));
        assertEquals("1", own.getStringExtra("style"));

        // After logging in again the route is RedesignActivity with is_my_product false. With an
        // empty session id it is still RedesignActivity, with the same product id.
        Designs.login();
        assertFalse(route(design, id, RedesignActivity.class).getBooleanExtra("is_my_product", true));
        UserManager.getInstance().setSessionId("");
        assertEquals(id, route(design, id, RedesignActivity.class).getStringExtra("product_id_key"));

        // a system model's product, and no product at all
        Intent model = route(design, "101", OriginalDesignActivity.class);
        // Product "101" routes to OriginalDesignActivity with style "0" and sub-style "1001". An
        // empty id also routes there, but with no style extra, and is read without waitForStart.
        assertEquals("0", model.getStringExtra("style"));
        assertEquals("1001", model.getStringExtra("sub_style"));
        new RedesignGuider(design).loadProduct("");
        assertNull(Designs.started(design, OriginalDesignActivity.class).getStringExtra("style"));
    }

    @Test
    public void modifyingOnesOwnProductReplaysItsPatternTextAndFramedPhotoAndSavesItUnderTheSameId() {
        // Builds three elements in order: a 400×300 photo given the second frame (index 1, hence
        // the wait for more than one), then the first text frame.
        Designs.pickPhoto(design, 400, 300);
        EditEffectActivity photo = Designs.next(design, EditEffectActivity.class);
        AdapterView<?> frames = (AdapterView<?>) photo.findViewById(R.id.hslv_effect_item);
        Wait.until("the frames", () -> frames.getAdapter().getCount() > 1);
        frames.performItemClick(frames.getChildAt(1), 1, 1);
        Wait.until("the frame", () -> Designs.handler(photo).currentCollection().findByType(DrawingType.BORDER) != null);
        photo.findViewById(R.id.iv_base_effect_accept).performClick();
        Designs.back(design, photo);
        design.findViewById(R.id.ll_design_menu_txt).performClick();
        TextEffectActivity text = Designs.next(design, TextEffectActivity.class);
        AdapterView<?> textFrames = (AdapterView<?>) text.findViewById(R.id.hslv_effect_item);
        Wait.until("the text frames", () -> textFrames.getAdapter().getCount() > 0);
        textFrames.performItemClick(textFrames.getChildAt(0), 0, 0);
        text.findViewById(R.id.iv_base_effect_accept).performClick();
        Designs.back(design, text);
        // the frame's font arrives before saving (the save, on a worker thread, would fetch it again)
        Wait.until("the text's font", () -> SharedPreferencesUtils.getString("font_path_DejaVuSans") != null);
        save();

        // Reopening from the product page must replay PENDANT, TEXTS and MIX objects, which arrive
        // asynchronously, and the IMG object keeps the photo's 400 px width.
        ModifyDesignActivity modify = fromProductPage(id, ModifyDesignActivity.class);
        DrawingCollection replayed = Designs.handler(modify).currentCollection();
        Wait.until("the replayed design", () -> replayed.findByType(DrawingType.PENDANT) != null
                && replayed.findByType(DrawingType.TEXTS) != null && replayed.findByType(DrawingType.MIX) != null);
        assertTrue(replayed.findByType(DrawingType.PENDANT).isVisible());
        assertTrue(replayed.findByType(DrawingType.TEXTS).isVisible());
        assertEquals(400, ((DrawingImgObject) replayed.findByType(DrawingType.IMG)).getOriginalBitmap().getWidth());

        // A further change saved from the modify screen keeps the same product id.
        Designs.addPattern(modify);
        assertEquals(id, Designs.save(modify).getStringExtra("product_id_key"));
    }

    @Test
    public void redesigningAnothersProductGoesToBuyAndShareSavingFirstWhenChanged() {
        save();
        Designs.login();
        RedesignActivity redesign = fromProductPage(id, RedesignActivity.class);
        // On another user's product the replayed pattern is present but not visible, and the right
        // button shows the buy-and-share label.
        Wait.until("the replayed pattern", () -> Designs.pendant(redesign) != null);
        assertFalse(Designs.pendant(redesign).isVisible());
        assertEquals("购买与分享", ((TextView) redesign.findViewById(R.id.tv_nb_design_right_text)).getText().toString());

        // Unchanged, the right button starts BuyAndShareActivity with the original id.
        redesign.findViewById(R.id.navigation_bar_right_btn).performClick();
        Designs.waitForStart(redesign);
        Intent unchanged = Designs.started(redesign, BuyAndShareActivity.class);
        assertEquals(id, unchanged.getStringExtra("product_id_key"));
        BuyAndShareActivity buy = Robolectric.buildActivity(BuyAndShareActivity.class, Designs.parcel(unchanged)).setup().get();
        // Button b2 opens the intent's product URL in the web view, and b1 goes to the main tab at
        // page index 2.
        buy.findViewById(R.id.btn_share_b2).performClick();
        assertEquals(unchanged.getStringExtra("product_url_key"), Designs.started(buy, WebViewActivity.class).getStringExtra("url_key"));
        buy.findViewById(R.id.btn_share_b1).performClick();
        assertEquals(2, Designs.started(buy, MainTabActivity.class).getIntExtra("go_to_to_page_index_key", -1));

        // After a change the same button saves first, so the started screen carries an id
        // different from the original.
        Designs.addPattern(redesign);
        redesign.findViewById(R.id.navigation_bar_right_btn).performClick();
        Designs.waitForStart(redesign);
        String saved = Designs.started(redesign, BuyAndShareActivity.class).getStringExtra("product_id_key");
        assertFalse(id.equals(saved));
    }
}
