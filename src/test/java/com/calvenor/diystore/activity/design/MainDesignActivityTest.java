/*
 * Robolectric tests of the design screens: colours and per-side models in the tab, confirmation
 * before leaving with a pattern, the style menu round trip, the sync toggle of a preset
 * multi-model style outside the tab host, and touch handling after a cancelled pinch. The helpers
 * work together: model finds the expected image name in the loaded products, shows waits for a
 * layer to redraw and compares pixels, and confirm answers the latest dialog and drains the main
 * looper before the test goes on.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.effect.EditEffectActivity;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainDesignActivityTest {

    /**
     * Runs before every test so each one starts from the same state.
     */
    @Before
    public void setUp() {
        Designs.start();
    }

    /**
     * Reads from the first product: color indexes its colour list, type indexes that colour's
     * image list, and front picks the front or back image. E.g. (1, 0, true) is the front of image
     * 0 of colour 1.
     */
    private static String model(MainDesignActivity design, int color, int type, boolean front) {
        Colors c = design.productsResult.getProducts().get(0).getColors().get(color);
        return (front ? c.getImages().get(type).getFrontImage() : c.getImages().get(type).getBackImage()).getImg();
    }

    /**
     * Waits until layer, side of the design draws another bitmap than before, and checks that it
     * is the image of that colour's model of that type.
     */
    private static void shows(MainDesignActivity design, int layer, boolean front, Bitmap before, int color, int type) {
        DrawingEnvironment env = design.valueHandler.getEnvironment(layer, front);
        // The check compares references, so a new Bitmap object counts as a redraw. Passing null
        // as before accepts the first bitmap that appears.
        Wait.until("the model", () -> env.getBitmap() != null && env.getBitmap() != before);
        // sameAs compares dimensions and pixels, not identity.
        assertTrue(Designs.image(model(design, color, type, front)).sameAs(env.getBitmap()));
    }

    private static void confirm(boolean yes, String message) {
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(ask).getMessage());
        // yes picks the positive button, otherwise the negative one.
        ask.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted, so the caller's asserts see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheStoredStylesColoursAndModelsPerSideAndTakesAGalleryPhoto() {
        MainDesignActivity design = Designs.openTab();
        // the stored style (women, V neck) with the server's three colours
        assertEquals(1, design.valueHandler.getAssStyle());
        List<Colors> colors = design.productsResult.getProducts().get(0).getColors();
        // One swatch per server colour.
        assertEquals(3, design.colorsLayout.getChildCount());
        View swatch = design.colorsLayout.getChildAt(2).findViewById(R.id.iv_design_select_color_item);
        // The third swatch carries the third colour's rgb, so swatch order follows server order.
        assertEquals(colors.get(2).getRgb(), ((ColorDrawable) swatch.getBackground()).getColor());

        // Opens the colour strip and picks the second colour. Layer 1's front should then redraw
        // with colour 1's type-0 model.
        design.findViewById(R.id.iv_design_select_color).performClick();
        design.colorsLayout.getChildAt(1).performClick();
        DrawingValueHandler handler = design.valueHandler;
        shows(design, 1, true, handler.getEnvironment(1, true).getBitmap(), 1, 0);

        View right = design.frontBackSwitch.findViewById(R.id.tv_switch_btn_right);
        // A raw ACTION_DOWN on the switch's right half, not a click, is what flips the side.
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Lets delayed main-looper work of up to 400 ms run before the side is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(handler.isFront());
        shows(design, 1, false, null, 1, 0);

        // The picked photo is 400 by 300, and the editing screen must keep that original size.
        Designs.pickPhoto(design, 400, 300);
        EditEffectActivity edit = Designs.next(design, EditEffectActivity.class);
        Bitmap photo = ((DrawingImgObject) Designs.handler(edit).currentCollection().findByType(DrawingType.IMG)).getOriginalBitmap();
        assertEquals(400, photo.getWidth());
        assertEquals(300, photo.getHeight());
    }

    @Test
    public void backAndHomeAskBeforeDroppingADesignAndLeaveForTheHomeTabWhenConfirmed() {
        MainDesignActivity design = Designs.openTab();
        // The tab host activity, whose current tab shows whether the design tab was left.
        MainTabActivity main = (MainTabActivity) design.getParent();
        Designs.addPattern(design);

        design.findViewById(R.id.navigation_bar_left_btn).performClick();
        // Declining keeps both the pattern and the design tab.
        confirm(false, "是否放弃当前操作");
        assertNotNull(Designs.pendant(design));
        assertEquals("TAG_DESIGN", main.getTabHost().getCurrentTabTag());

        design.findViewById(R.id.ll_design_home_page).performClick();
        // Confirming drops the pattern and switches to the home tab.
        confirm(true, "是否放弃当前操作");
        assertEquals(null, Designs.pendant(design));
        assertEquals("TAG_HOME_PAGE", main.getTabHost().getCurrentTabTag());
    }

    @Test
    public void theStyleMenuReturnsStyleAndSubStyleWhichTheTabStoresAndLoads() {
        MainDesignActivity design = Designs.openTab();
        design.findViewById(R.id.ll_design_style).performClick();
        DesignMenuActivity menu = Designs.next(design, DesignMenuActivity.class);
        // The fifth slide button and its first grid item map to style "3", sub-style "1001",
        // returned as strings.
        menu.findViewById(R.id.slide_btn_4).performClick();
        AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("3", shadowOf(menu).getResultIntent().getStringExtra("style"));
        assertEquals("1001", shadowOf(menu).getResultIntent().getStringExtra("sub_style"));

        // Captured before the result comes back, so shows can tell the redraw apart from the old
        // bitmaps.
        Bitmap man = design.valueHandler.getEnvironment(0, true).getBitmap();
        Bitmap woman = design.valueHandler.getEnvironment(1, true).getBitmap();
        Designs.back(design, menu);
        // The result is stored as strings under these two keys.
        assertEquals("3", SharedPreferencesUtils.getString("style_key"));
        assertEquals("1001", SharedPreferencesUtils.getString("substyle_key"));
        // Layer 0 takes type 0 and layer 1 type 1, both in colour 0, after the new style loads.
        shows(design, 0, true, man, 0, 0);
        shows(design, 1, true, woman, 0, 1);
        assertEquals(3, design.productsResult.getProducts().get(0).getStyle());
    }

    @Test
    public void outsideTheTabHostAPresetMultiModelStyleMirrorsItsModelsAndLeavesForHome() {
        // The preset arrives in the intent, and the activity is built alone, outside the tab host.
        Intent preset = new Intent().putExtra("style", "4").putExtra("sub_style", "1001");
        OriginalDesignActivity design = Robolectric.buildActivity(OriginalDesignActivity.class, preset).setup().get();
        Designs.shown(design);
        DrawingValueHandler handler = design.valueHandler;
        assertEquals(4, handler.getAssStyle());
        assertTrue(handler.isFlagged());

        TextView sync = (TextView) design.findViewById(R.id.tv_design_sync);
        // The sync control is visible for this style.
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        assertEquals("同步", sync.getText().toString());
        // While synced, layers 0 and 2 share one collection object, which assertSame checks by
        // identity.
        assertSame(handler.getCollection(0, true), handler.getCollection(2, true));
        sync.performClick();
        assertEquals("未同步", sync.getText().toString());
        // Turning sync off gives layer 2 a collection of its own again.
        assertFalse(handler.getCollection(0, true) == handler.getCollection(2, true));

        design.findViewById(R.id.ll_design_home_page).performClick();
        Intent home = Designs.started(design, MainTabActivity.class);
        // Defaults to -1 so a missing extra fails. Index 0 is the page that opens in the tab
        // activity.
        assertEquals(0, home.getIntExtra("go_to_to_page_index_key", -1));
    }

    /** A touch event of the fingers at the given x, y pairs. */
    private static MotionEvent fingers(int action, float... xy) {
        // One finger per x, y pair, e.g. four values give two fingers. Integer division drops an
        // odd trailing value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0..n-1 in argument order, matching the pointer index used in the
            // actions.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The trailing arguments are metaState, buttonState, x and y precision 1, then deviceId,
        // edgeFlags, source and flags, all 0.
        return MotionEvent.obtain(t, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aOneFingerTouchBesideThePatternAfterACancelledPinchLeavesThePatternAlone() {
        MainDesignActivity design = Designs.openTab();
        Designs.addPattern(design);
        DrawingObject pattern = Designs.pendant(design);
        // A copy, so later changes to the returned matrix cannot move the baseline.
        Matrix before = new Matrix(pattern.getMatrix());
        RectF shape = new RectF();
        pattern.getPath().computeBounds(shape, true);
        // The centre of the pattern's outline bounds is where the pinch lands.
        float x = shape.centerX(), y = shape.centerY();
        View v = design.drawingView;

        // a pinch on the pattern that the parent cancels
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, x, y));
        // Shifting pointer index 1 into the action marks the second finger going down.
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y, x + 40, y + 40));
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_CANCEL, x, y, x + 40, y + 40));
        // then one finger down on an empty corner and moved
        assertFalse(shape.contains(2, 2));
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 2, 2));
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 60, 60));
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 120, 120));
        v.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 120, 120));

        // Matrix equality compares the values, so any move, scale or rotation of the pattern fails
        // here.
        assertEquals(before, pattern.getMatrix());
    }
}
