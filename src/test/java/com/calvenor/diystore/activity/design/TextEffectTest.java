/*
 * A Robolectric test of the text screen. With a text frame and a font downloaded first, it types
 * into the first frame, picks a font and a colour from the colour board, and accepts. It then
 * checks the TEXTS group on the design tab. touch sends a raw event at a view's mid-height so the
 * picked colour can be traced to one bitmap pixel.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.effect.TextEffectActivity;
import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(shadows = Designs.TextMetrics.class)
@RunWith(RobolectricTestRunner.class)
public class TextEffectTest {

    @Before
    public void setUp() {
        Designs.start();
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and y is always the view's vertical middle.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void theTypedTextInTheChosenFontAndColourJoinsTheDesignOnAccept() {
        Resources frame = Designs.download("0", 4);
        Resources font = Designs.download("5", 1);
        MainDesignActivity design = Designs.openTab();
        design.findViewById(R.id.ll_design_menu_txt).performClick();
        TextEffectActivity screen = Designs.next(design, TextEffectActivity.class);
        AdapterView<?> frames = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_item);
        Wait.until("the text frames", () -> frames.getAdapter().getCount() == 3);
        // The downloaded frame must come first among the 3 frames.
        assertEquals(frame.getThumbnail(), frames.getAdapter().getItem(0));

        // the first frame, the downloaded one, opens its first text for typing
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        ViewGroup window = (ViewGroup) screen.findViewById(R.id.rl_effect_main_pic_window);
        // The typing field is the last child in the picture window after the frame is tapped.
        EditText typing = (EditText) window.getChildAt(window.getChildCount() - 1);
        typing.setText("夏天");

        // the frame's font is fetched and joins the downloaded and bundled ones at the front of the font list
        AdapterView<?> fonts = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_font);
        Wait.until("the frame's font", () -> fonts.getAdapter().getCount() == 15);
        // Position 1 must be the very Typeface object TypefaceHolder returns for the downloaded
        // font. The frame's font file lands in the external cache dir, and its path is stored
        // under font_path_DejaVuSans.
        assertSame(new TypefaceHolder().getTypeface(font.getName()), fonts.getAdapter().getItem(1));
        assertEquals(new File(screen.getExternalCacheDir(), "DejaVuSans").getPath(), SharedPreferencesUtils.getString("font_path_DejaVuSans"));
        // The font at position 4 is the one the text ends up with, AachenStdBold.
        fonts.performItemClick(fonts.getChildAt(4), 4, 4);

        View board = screen.findViewById(R.id.iv_effect_color_board);
        // A touch a third of the way across is mapped to the bitmap by the width ratio. For
        // example, with a 300 px wide board over a 600 px wide bitmap, x 100 reads pixel 200 on
        // the middle row.
        float x = board.getWidth() / 3f;
        touch(board, MotionEvent.ACTION_DOWN, x);
        touch(board, MotionEvent.ACTION_UP, x);
        Bitmap colours = BitmapFactory.decodeResource(screen.getResources(), R.drawable.color_board);
        int picked = colours.getPixel((int) (x * colours.getWidth() / board.getWidth()), colours.getHeight() / 2);

        screen.findViewById(R.id.iv_base_effect_accept).performClick();
        Designs.back(design, screen);
        DrawingTextGroup text = (DrawingTextGroup) Designs.handler(design).currentCollection().findByType(DrawingType.TEXTS);
        TextResources first = text.getTextResources().get(0);
        assertEquals("夏天", first.getText());
        assertEquals("AachenStdBold", first.getFontName());
        // The stored colour must be exactly that pixel, so the board has to scale the touch the
        // same way as the lookup above.
        assertEquals(picked, first.getFontColorRGB());
        assertTrue(text.isVisible());
    }
}
