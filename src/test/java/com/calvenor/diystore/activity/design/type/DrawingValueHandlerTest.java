/*
 * Checks DrawingValueHandler's bookkeeping of drawing collections per model style and per side.
 * Styles are set with setAssStyle and setBaseStyle. Collections and environments are addressed by
 * a model index and a boolean side, and the handler's current ones follow the style. The tests
 * cover which slot is current, when isComplete holds, how a design follows a switch between
 * single-model styles, how mirroring shares collections, and how hasChanges compares against the
 * last saveAndApplyCollections.
 */
package com.calvenor.diystore.activity.design.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.calvenor.diystore.net.result.PatternsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingValueHandlerTest {

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    private static DrawingObject pattern(DrawingCollection c) {
        // Adds a pattern pendant with an empty resource over 100 by 100. Unlike a border object, a
        // pendant makes isComplete false.
        return c.addPendant(bitmap(), new PatternsResult.Patterns.Resources(), new RectF(0, 0, 100, 100));
    }

    @Test
    public void singleModelStylesEditTheirOwnSlotPerSideAndMultiModelStylesTheChosenModel() {
        DrawingValueHandler h = new DrawingValueHandler();
        // Under style 2, after setFront(false), isFrontSide still returns true, yet the current
        // collection is the (2, false) slot and not (2, true).
        h.setAssStyle(2);
        h.setFront(false);
        assertTrue(h.isFrontSide());
        assertSame(h.getCollection(2, false), h.currentCollection());
        assertNotSame(h.getCollection(2, true), h.currentCollection());

        // Style 4 reports the back side, and setBaseStyle then picks the current slot, here model
        // 1 with false for both collection and environment.
        h.setAssStyle(4);
        assertFalse(h.isFrontSide());
        h.setBaseStyle(1);
        assertSame(h.getEnvironment(1, false), h.currentEnvironment());
        assertSame(h.getCollection(1, false), h.currentCollection());
    }

    @Test
    public void aDesignCountsAsEmptyWhileItsModelsHoldNothingButFrames() {
        DrawingValueHandler h = new DrawingValueHandler();
        h.setAssStyle(1);
        // A border alone leaves isComplete true, and adding a pattern to the same slot makes it
        // false.
        h.getCollection(1, false).add(new DrawingBorderObject(bitmap(), new RectF(0, 0, 10, 10)));
        assertTrue(h.isComplete());
        pattern(h.getCollection(1, false));
        assertFalse(h.isComplete());

        // lovers: only the two models' slots count
        h.setAssStyle(3);
        // Style 3 starts from recycled collections. A pattern in (2, true) leaves isComplete true,
        // while one in (1, true) makes it false.
        h.recycleCollections();
        pattern(h.getCollection(2, true));
        assertTrue(h.isComplete());
        pattern(h.getCollection(1, true));
        assertFalse(h.isComplete());
    }

    @Test
    public void anotherSingleModelStyleTakesTheDesignAlongUnlessMirrored() {
        DrawingValueHandler h = new DrawingValueHandler();
        h.setAssStyle(0);
        pattern(h.getCollection(0, true));
        h.setAssStyle(1);
        // Switching from style 0 to style 1 carries the one pattern from (0, true) into (1, true).
        assertEquals(1, h.getCollection(1, true).getObjects().size());

        // While mirrored, slot (1, true) is the same object as (0, true), and (1, false) is the
        // same object as (2, false). A style switch keeps this sharing until the toggle is undone.
        h.toggleMirrored();
        assertSame(h.getCollection(1, true), h.getCollection(0, true));
        assertSame(h.getCollection(1, false), h.getCollection(2, false));
        h.setAssStyle(0);
        assertSame(h.getCollection(1, true), h.getCollection(0, true));
        h.toggleMirrored();
        assertNotSame(h.getCollection(1, true), h.getCollection(0, true));
    }

    @Test
    public void changesCountAgainstTheLastSavedStyleColourAndObjects() {
        DrawingValueHandler h = new DrawingValueHandler();
        h.setAssStyle(1);
        // Saves a baseline; hasChanges compares style, colour index and objects against the last
        // save.
        h.saveAndApplyCollections(false);
        assertFalse(h.hasChanges());
        h.setColorIndex(2);
        assertTrue(h.hasChanges());
        h.saveAndApplyCollections(false);
        // An object added after a save counts as a change until the next save.
        pattern(h.currentCollection());
        assertTrue(h.hasChanges());
        h.saveAndApplyCollections(false);
        assertFalse(h.hasChanges());
    }
}
