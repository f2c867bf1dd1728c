/*
 * Drives the push service with JSON messages built by push(), after appState() sets whether the
 * app is absent, cached in the background or in front. Each test then reads where the push led:
 * either the notification posted under id 103, read back through notified(), or the activity
 * started on the application. Each test sets the app state before it delivers. The not-running
 * cases then build the splash from the notification's saved intent, to follow the route to its
 * final screen.
 */
package com.calvenor.diystore.activity.infomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.splash.SplashActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.umeng.message.UmengBaseIntentService;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push reaches PushIntentService through the push stand-in's hook and is routed by app state. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {
    private Application app;
    private PushIntentService service;

    @Before
    public void setUp() {
        Wait.forServer();
        app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, so deliver is handed a service in its created
        // state.
        service = Robolectric.buildService(PushIntentService.class).create().get();
    }

    /** The message JSON of the push stand-in; extra holds Key, Value pairs. */
    private static String push(int type, int front, int back, int tab, String activity, String... extra) throws Exception {
        JSONArray entries = new JSONArray();
        // extra must hold an even number of items, and each pair becomes one entry: ("productID",
        // "101") gives [{"Key":"productID","Value":"101"}]. An odd count throws on extra[i + 1].
        for (int i = 0; i < extra.length; i += 2) {
            entries.put(new JSONObject().put("Key", extra[i]).put("Value", extra[i + 1]));
        }
        // action is stored inside custom as a string, and custom inside body as a string, so each
        // layer must be parsed from text. url is empty in every message built here.
        JSONObject action = new JSONObject().put("url", "").put("activity", activity).put("extra", entries);
        // Numbers are put as strings through "" + type, so type 8 becomes "8"; sound is fixed at
        // "0".
        JSONObject custom = new JSONObject().put("type", "" + type).put("sound", "0").put("frontAlert", "" + front)
                .put("backAlert", "" + back).put("tabIndex", "" + tab).put("action", action.toString())
                .put("title", "新消息").put("message", "有人评论了你");
        return new JSONObject().put("body", new JSONObject().put("title", "新消息").put("text", "有人评论了你")
                .put("ticker", "新消息").put("custom", custom.toString())).toString();
    }

    /** The app's task (top activity given) and process importance, as the device reports them. */
    private void appState(Class<?> top, int importance) {
        // Replaces the shadow's task and process lists with one entry each: a task whose base is
        // the splash and whose top is the given class, and the app's own process at the given
        // importance.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        task.baseActivity = new ComponentName(app, SplashActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private Intent notified() {
        // Every push here is read under id 103, so a later push replaces the earlier one. With
        // nothing posted, n is null, so a check for no notification calls getNotification directly
        // instead.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103);
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String screen(Intent intent) {
        // Null for an Intent without an explicit component.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void notRunningNotifiesThroughTheSplashWhichOpensThePushedScreen() throws Exception {
        // With no appState call the shadow lists no tasks or processes, so the app counts as not
        // running; the push is notified even with backAlert 0.
        UmengBaseIntentService.deliver(service, push(8, 0, 0, 2, "product_detail_activity", "productID", "101"));
        Intent tapped = notified();
        assertEquals(SplashActivity.class.getName(), screen(tapped));
        assertEquals("diy", tapped.getStringExtra("diy"));

        // Stored before the splash is built, so its setup reads it.
        SharedPreferencesUtils.putString("splash_key", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        // Runs a second of main-looper time so the splash's delayed posts execute before its
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The splash starts the product screen first, with productID from the extra passed as
        // product_id, and the main tabs after it.
        Intent product = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), screen(product));
        assertEquals("101", product.getStringExtra("product_id"));
        assertEquals(MainTabActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void inTheBackgroundTheNotificationOpensTheMappedScreen() throws Exception {
        // IMPORTANCE_CACHED with the main tabs on top is the background case.
        appState(MainTabActivity.class, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // type 7 with comment_message_activity maps to InfoComment; the type 8 push after it
        // replaces the notification under the same id.
        UmengBaseIntentService.deliver(service, push(7, 0, 1, 0, "comment_message_activity"));
        assertEquals(InfoComment.class.getName(), screen(notified()));
        UmengBaseIntentService.deliver(service, push(8, 0, 1, 0, "product_detail_activity", "productID", "102"));
        assertEquals("102", notified().getStringExtra("product_id"));
        // An empty extra is still notified; it keeps no component and nothing of the previous push.
        UmengBaseIntentService.deliver(service, push(8, 0, 1, 0, "product_detail_activity"));
        assertNull(screen(notified()));
        assertNull(notified().getStringExtra("product_id"));
        // backAlert 0 shows nothing.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        UmengBaseIntentService.deliver(service, push(7, 0, 0, 0, "comment_message_activity"));
        // cancelAll above removed the earlier notification, so this null can only mean this push
        // posted nothing.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103));
    }

    @Test
    public void inFrontMainTabsGetTheirRefreshExtraAndFrontAlertShowsTheDialog() throws Exception {
        // Foreground with the main tabs on top; each push then starts exactly one activity, which
        // the null check after each read confirms.
        appState(MainTabActivity.class, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        UmengBaseIntentService.deliver(service, push(6, 0, 1, 0, "attention_message_activity"));
        // type 6 restarts the main tabs with refAttention set to its own name as the value.
        Intent refresh = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), screen(refresh));
        assertEquals("refAttention", refresh.getStringExtra("refAttention"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A comment push refreshes the comment count only.
        UmengBaseIntentService.deliver(service, push(7, 0, 1, 0, "comment_message_activity"));
        Intent comment = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), screen(comment));
        assertEquals("refComment", comment.getStringExtra("refComment"));
        assertNull(comment.getStringExtra("refNotice"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With another screen on top and frontAlert 1, type 8 opens UmengDialog, which carries the
        // title and message from custom.
        appState(InfoSystem.class, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        UmengBaseIntentService.deliver(service, push(8, 1, 0, 0, ""));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(UmengDialog.class.getName(), screen(dialog));
        assertEquals("新消息", dialog.getStringExtra("pushTitle"));
        assertEquals("有人评论了你", dialog.getStringExtra("pushMessage"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void type10LogsOutThroughTheDialogInFrontAndFromTheSplash() throws Exception {
        // Not running: the splash that the notification opens logs out.
        MessageData.newUser();
        // No appState has been set yet, so this takes the not-running route; the logout happens
        // only in the splash built from the notification, so it is checked after that setup.
        UmengBaseIntentService.deliver(service, push(10, 0, 0, 0, ""));
        Robolectric.buildActivity(SplashActivity.class, notified()).setup();
        assertFalse(UserManager.getInstance().isLogin());

        // In the background, type 10 is notified as UmengDialog with the Logout extra.
        appState(MainTabActivity.class, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        UmengBaseIntentService.deliver(service, push(10, 0, 1, 0, ""));
        Intent tapped = notified();
        assertEquals(UmengDialog.class.getName(), screen(tapped));
        assertEquals("Logout", tapped.getStringExtra("Logout"));

        // In front: the main tabs, restarted with refLogin, log out.
        MessageData.newUser();
        // The main tabs must exist before the push, because the logout takes effect only when they
        // receive the refresh intent through newIntent.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        appState(InfoComment.class, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // With InfoComment in front, the service only starts the main tabs with refLogin; the user
        // stays logged in until newIntent delivers that intent.
        UmengBaseIntentService.deliver(service, push(10, 0, 1, 0, ""));
        Intent refresh = shadowOf(app).getNextStartedActivity();
        assertEquals("refLogin", refresh.getStringExtra("refLogin"));
        assertTrue(UserManager.getInstance().isLogin());
        main.newIntent(refresh);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
