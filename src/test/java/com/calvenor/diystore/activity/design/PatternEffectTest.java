/*
 * Robolectric tests of the pattern screen opened from the design tab's image menu. The first test
 * records a cartoon resource as downloaded, then checks that the second tab lists it first. It
 * also checks that tapping and accepting that resource adds a visible pendant carrying its id to
 * the design. The second test hands a patterns reply to onNetSuccess after switching tabs, and
 * checks that both the list and a tap use that reply.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.effect.PatternEffectActivity;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.PatternsResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternEffectTest {

    @Before
    public void setUp() {
        Designs.start();
    }

    @Test
    public void aTappedPatternJoinsTheDesignOnAcceptWithDownloadedOnesFirstInTheirTab() {
        // a cartoon pattern downloaded before, recorded as the material screen records it
        SystemResourcesResult found = Designs.reply(r -> RequestManager.querySystemResources("1", "1002", "", r));
        SystemResourcesResult.Resources downloaded = found.getResources().get(2);
        DownloadMaterialManager.addLoadedResource("1", downloaded);

        MainDesignActivity design = Designs.openTab();
        design.findViewById(R.id.ll_design_menu_image).performClick();
        PatternEffectActivity screen = Designs.next(design, PatternEffectActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_item);
        // The first tab shows 2 items. After switching to the second tab it shows 4, with the
        // recorded resource's thumbnail at position 0.
        Wait.until("the first tab's patterns", () -> list.getAdapter().getCount() == 2);
        screen.findViewById(R.id.rb_effect_type2).performClick();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(downloaded.getThumbnail(), list.getAdapter().getItem(0));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The tapped pattern arrives asynchronously, so the wait comes before accept.
        Wait.until("the pattern", () -> Designs.pendant(screen) != null);
        screen.findViewById(R.id.iv_base_effect_accept).performClick();
        Designs.back(design, screen);

        DrawingObject added = Designs.pendant(design);
        assertTrue(added.isVisible());
        // getData holds the pattern resource, so its id ties the added pendant back to the
        // recorded download.
        assertEquals(downloaded.getId(), ((PatternsResult.Patterns.Resources) added.getData()).getId());
    }

    @Test
    public void aPatternsReplyAfterATabSwitchIsTheListThatATapPicksFrom() {
        MainDesignActivity design = Designs.openTab();
        design.findViewById(R.id.ll_design_menu_image).performClick();
        PatternEffectActivity screen = Designs.next(design, PatternEffectActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_item);
        Wait.until("the first tab's patterns", () -> list.getAdapter().getCount() == 2);
        screen.findViewById(R.id.rb_effect_type2).performClick();
        // the query answers after the tab switch; the list shows the first tab again
        PatternsResult late = Designs.reply(RequestManager::queryPatterns);
        screen.onNetSuccess(late);
        assertEquals(2, list.getAdapter().getCount());

        // The pendant from the tap must carry the id of the first resource in the late reply's
        // first pattern group.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Wait.until("the pattern", () -> Designs.pendant(screen) != null);
        assertEquals(late.getPatterns().get(0).getResources().get(0).getId(),
                ((PatternsResult.Patterns.Resources) Designs.pendant(screen).getData()).getId());
    }
}
