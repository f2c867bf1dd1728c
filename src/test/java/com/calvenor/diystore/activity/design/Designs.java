/*
 * Every helper is static and works on screens the test builds by hand with Robolectric. A click
 * makes a screen queue an Intent on its shadow, and started checks and consumes it. next then
 * builds the child from a parcelled copy and records the request in requests, and back hands the
 * child's result to the parent with that request. addPattern and save chain these steps. Network
 * data is awaited by polling with Wait.until, and reply turns any callback-taking RequestManager
 * call into its success result.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.drawing.DrawingView;
import com.calvenor.diystore.activity.design.effect.BackgroundEffectActivity;
import com.calvenor.diystore.activity.design.effect.PatternEffectActivity;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import net.tsz.afinal.FinalBitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPaint;

/**
 * Test support of the designer: the design tab as a first start opens it; the screens it starts
 * built from their Intents (passed through a Parcel, as between processes) and their results
 * handed back; the pattern, gallery and save steps that several jobs start from; a user logged
 * in with the app's RequestManager.register; and text measuring, the host's part that
 * Robolectric lacks.
 */
final class Designs {
    /**
     * Maps each child built by next to the Intent that started it, so back can answer that exact
     * request. Entries are removed on back, so each child is handed back once, and a child that is
     * never handed back stays in this static map.
     */
    private static final Map<Activity, Intent> requests = new HashMap<>();

    private Designs() {
    }

    /** Call first in each test. */
    static void start() {
        Wait.forServer();
    }

    /** The design tab of a first start, once its style's products are shown. */
    static MainDesignActivity openTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MainDesignActivity design = Tabs.startCurrent(main);
        // a first start opens the style menu, which is left closed here
        started(design, DesignMenuActivity.class);
        shown(design);
        return design;
    }

    /** Waits until the products of the design screen's style are shown. */
    static void shown(MainDesignActivity design) {
        // Fires the drawing view's pre-draw listeners by hand, so whatever the screen starts on
        // its first draw is under way before the polling.
        design.drawingView.getViewTreeObserver().dispatchOnPreDraw();
        Wait.until("the design products", () -> design.colorsLayout.getChildCount() > 0);
    }

    /** The bitmap that the app's image loader holds for url. */
    static Bitmap image(String url) {
        return FinalBitmap.create(RuntimeEnvironment.getApplication()).getBitmapFromCache(url);
    }

    /** The design handler that a design, effect or preview screen draws. */
    static DrawingValueHandler handler(Activity screen) {
        // The ids are tried in this order and the first view found wins; a screen with none fails
        // the test with an AssertionError.
        for (int id : new int[] {R.id.dv_design, R.id.dv_base_effect, R.id.dv_preview}) {
            View v = screen.findViewById(id);
            if (v != null) {
                return ((DrawingView) v).getDrawingValueHandler();
            }
        }
        throw new AssertionError("no drawing on " + screen);
    }

    /** The pattern of the collection that the screen edits, or null. */
    static DrawingObject pendant(Activity screen) {
        return handler(screen).currentCollection().findByType(DrawingObject.DrawingType.PENDANT);
    }

    /** Waits until from starts a screen; some starts come from worker threads. */
    static void waitForStart(Activity from) {
        // Robolectric lists a start twice, lastly as started for a result
        Wait.until("a screen to start", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
    }

    /** The next screen started, which must be of class cls; Robolectric lists each start twice. */
    static Intent started(Activity from, Class<?> cls) {
        // Both of Robolectric's queues are consumed here, and assertSame checks they hold the same
        // Intent, so later calls stay in step.
        ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started", start);
        assertSame(start.intent, shadowOf(from).getNextStartedActivity());
        assertEquals(cls.getName(), start.intent.getComponent().getClassName());
        return start.intent;
    }

    /** Builds the screen that from started for a result, which must be of class cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent request = started(from, cls);
        // The child gets a parcelled copy, so it sees only what survives writeToParcel; the
        // original Intent stays the key for the result.
        T screen = Robolectric.buildActivity(cls, parcel(request)).setup().get();
        // Pre-draw listeners are fired on the child's whole window, as for the design view.
        screen.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        requests.put(screen, request);
        return screen;
    }

    /** Hands the finished child's result to from, which started it. */
    static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity c = shadowOf(child);
        // A child that set no result Intent passes on null, not an empty Intent.
        Intent data = c.getResultIntent() == null ? null : parcel(c.getResultIntent());
        // requests.remove both finds the original request and drops the entry; a child not built
        // by next would pass a null request.
        shadowOf(from).receiveResult(requests.remove(child), c.getResultCode(), data);
    }

    /** The Intent as another process receives it. */
    static Intent parcel(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // Writing leaves the parcel's position at its end, so it must be rewound before
            // CREATOR reads it back; recycle in finally returns the parcel even if reading fails.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Puts the first pattern of the pattern screen's first tab on the design. */
    static void addPattern(MainDesignActivity design) {
        design.findViewById(R.id.ll_design_menu_image).performClick();
        PatternEffectActivity screen = next(design, PatternEffectActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.hslv_effect_item);
        Wait.until("the patterns", () -> list.getAdapter().getCount() > 0);
        // The first visible child stands for position 0 with id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The pattern is applied asynchronously; it is done once the screen's collection has a
        // PENDANT object.
        Wait.until("the pattern", () -> pendant(screen) != null);
        screen.findViewById(R.id.iv_base_effect_accept).performClick();
        back(design, screen);
    }

    /**
     * Saves the design from its nav bar with the second plain background, as the user does; gives
     * the Intent of the share screen that the save ends in, after handing back the background
     * screen's result.
     */
    static Intent save(MainDesignActivity design) {
        design.findViewById(R.id.navigation_bar_right_btn).performClick();
        // The save click may start the background screen from a worker thread, hence the wait
        // before next.
        waitForStart(design);
        BackgroundEffectActivity background = next(design, BackgroundEffectActivity.class);
        AdapterView<?> list = (AdapterView<?>) background.findViewById(R.id.hslv_effect_item);
        // Exactly two backgrounds are expected; position 1 with id 1 picks the second.
        Wait.until("the backgrounds", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        background.findViewById(R.id.iv_base_effect_accept).performClick();
        // Accepting the background makes the background screen itself start the share screen, so
        // that Intent is taken from it before its result is handed to the design.
        waitForStart(background);
        Intent share = started(background, SaveAndShareActivity.class);
        back(design, background);
        return share;
    }

    /** Downloads material i of a type ("0" frames, "5" fonts) as the material centre's download button does. */
    static SystemResourcesResult.Resources download(String type, int i) {
        // The second and third arguments are empty; i indexes the server's list for the type, so
        // it must be below that list's size.
        SystemResourcesResult found = reply(r -> RequestManager.querySystemResources(type, "", "", r));
        SystemResourcesResult.Resources m = found.getResources().get(i);
        // Frames take the application context and a null listener; other types take only a null
        // callback, which is cast to pick the OnNetResult overload.
        if (type.equals("0")) {
            DownloadMaterialManager.downloadFrame(RuntimeEnvironment.getApplication(), m, null);
        } else {
            DownloadMaterialManager.downloadResource(m, (NetClient.OnNetResult) null);
        }
        // Done when the manager's loaded list for the type contains this Resources object under
        // its equals.
        Wait.until("the download of " + m.getName(), () -> DownloadMaterialManager.getLoadedResources(type).contains(m));
        return m;
    }

    /** Picks a w x h picture in the gallery from the design screen's photo menu. */
    static void pickPhoto(MainDesignActivity design, int w, int h) {
        design.findViewById(R.id.ll_design_menu_pic).performClick();
        design.findViewById(R.id.tv_design_get_content).performClick();
        // The pick is read from the for-result queue to keep its request; the plain queue is
        // advanced too and checked to be ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(design).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(design).getNextStartedActivity().getAction());
        // The size in the uri only makes it distinct per picture size: 400 by 300 gives
        // ".../media/400x300".
        Uri photo = Uri.parse("content://media/external/images/media/" + w + "x" + h);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier opens a new stream over the same PNG bytes on each call, so the app may
        // read the picture more than once.
        shadowOf(design.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(design).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * The host's part of measuring text: Robolectric's legacy Paint reports font metrics of zero
     * height, which no font has; these follow the text size as a font's do.
     */
    @Implements(Paint.class)
    public static class TextMetrics extends ShadowPaint {
        @Implementation
        protected float getFontMetrics(Paint.FontMetrics metrics) {
            // Everything scales with the text size. At size 20, top is -20, ascent -18, descent 5
            // and bottom 6, and the returned spacing 23 equals descent minus ascent. A null
            // metrics gets only the return value.
            float size = getTextSize();
            if (metrics != null) {
                metrics.top = -size;
                metrics.ascent = -0.9f * size;
                metrics.descent = 0.25f * size;
                metrics.bottom = 0.3f * size;
                metrics.leading = 0;
            }
            return 1.15f * size;
        }
    }

    /** Registers a new user with a unique phone number and keeps its session as a login does. */
    static void login() {
        // Eight zero-padded digits from nanoTime follow 139, so a remainder of 42 gives
        // "13900000042". The register reply already carries the session that is kept.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        RegisterResult user = reply(r -> RequestManager.register(phone, MathUtils.md5("123456"), r));
        UserManager.getInstance().setUserName(phone);
        UserManager.getInstance().setSessionId(user.getSessionID());
    }

    /** The API replacement's reply to the call, which is given the callback. */
    @SuppressWarnings("unchecked")
    static <T> T reply(Consumer<NetClient.OnNetResult> call) {
        // A one-slot array lets the anonymous callback write the reply, and only onNetSuccess
        // fills it.
        final Object[] result = {null};
        call.accept(new NetClient.OnNetResult() {
            @Override
            public void onNetResponse() {
            }

            @Override
            public void onNetSuccess(Object r) {
                result[0] = r;
            }
        });
        Wait.until("the reply", () -> result[0] != null);
        // The cast is unchecked: T is inferred at the call site, so a reply of another class
        // throws ClassCastException in the caller.
        return (T) result[0];
    }
}
