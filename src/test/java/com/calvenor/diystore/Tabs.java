/*
 * Starts the activity that a TabActivity's current tab would show. Robolectric's TabHost only
 * records each tab's content Intent, so the class is resolved from that Intent's component. The
 * host is set as its parent, and then the full lifecycle runs.
 */
package com.calvenor.diystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the host's part of a tab host: Robolectric's TabHost records each tab's
 * content Intent and starts no activity, so the current tab's activity is built here with its
 * tab host as parent, as a device would.
 */
public final class Tabs {
    private Tabs() {
    }

    /**
     * The cast is unchecked because the class is only known at run time. A caller whose T differs
     * from the tab's activity gets a ClassCastException at its own assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startCurrent(TabActivity host) {
        Intent content = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        try {
            Class<T> cls = (Class<T>) Class.forName(content.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, content);
            // The parent is set before setup so that getParent() already returns the host during
            // onCreate.
            shadowOf(controller.get()).setParent(host);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            // A tab naming a class missing from the test classpath fails the test, so callers need
            // no checked exception.
            throw new AssertionError(e);
        }
    }
}
