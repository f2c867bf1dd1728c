/*
 * Drives the photo editor end to end. Frame material 2 is downloaded first, then a 400x300 photo
 * picked on the design tab opens the edit screen. There a frame, a filter and an adjustment are
 * applied before accepting. After the result is handed back, the design's collection must hold the
 * photo with its label and level, the chosen frame's id, and a visible MIX object.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.SeekBar;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.effect.EditEffectActivity;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject.DrawingType;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditEffectTest {

    @Before
    public void setUp() {
        Designs.start();
    }

    @Test
    public void aPhotoGetsAFrameAFilterAndAnAdjustmentAndReturnsInTheDesign() {
        // Downloading before the tab opens puts this frame among the loaded resources that the
        // edit screen lists.
        String star = Designs.download("0", 2).getId();
        MainDesignActivity design = Designs.openTab();
        Designs.pickPhoto(design, 400, 300);
        EditEffectActivity screen = Designs.next(design, EditEffectActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_item);
        Wait.until("the frames", () -> list.getAdapter().getCount() == 5);

        // the server's first entry is "no frame"; the downloaded frame follows it
        list.performItemClick(list.getChildAt(1), 1, 1);
        DrawingCollection edited = Designs.handler(screen).currentCollection();
        Wait.until("the frame", () -> edited.findByType(DrawingType.BORDER) != null);

        screen.findViewById(R.id.rb_effect_type2).performClick();
        // The filter tab swaps the list's contents to nine previews; the one at position 2 is
        // expected to leave the photo labelled "BW".
        Wait.until("the filter previews", () -> list.getAdapter().getCount() == 9);
        list.performItemClick(list.getChildAt(2), 2, 2);

        screen.findViewById(R.id.rb_effect_type3).performClick();
        screen.findViewById(R.id.ll_adjust_type1).performClick();
        ((SeekBar) screen.findViewById(R.id.sb_effect_adjust)).setProgress(70);
        screen.findViewById(R.id.iv_effect_seekbar_accept).performClick();

        // Accepting finishes the edit screen, which Designs.back requires before it hands the
        // result to the design.
        screen.findViewById(R.id.iv_base_effect_accept).performClick();
        Designs.back(design, screen);
        DrawingCollection result = Designs.handler(design).currentCollection();
        DrawingImgObject photo = (DrawingImgObject) result.findByType(DrawingType.IMG);
        // A width of 400 shows the photo object keeps the picked bitmap as its original.
        assertEquals(400, photo.getOriginalBitmap().getWidth());
        assertEquals("BW", photo.getLabel());
        assertEquals(70, photo.getLevel(0));
        // The border's data is a Frames entry; its numeric id is compared as text with the
        // downloaded material's id.
        assertEquals(star, String.valueOf(((Frames) result.findByType(DrawingType.BORDER).getData()).getId()));
        assertNotNull(result.findByType(DrawingType.MIX));
        assertTrue(result.findByType(DrawingType.MIX).isVisible());
    }
}
