/*
 * Each helper makes one RequestManager call with a callback from reply, which only stores the
 * success object in a one-slot array, and then polls with Wait.until until that slot is filled.
 * keep writes the resulting session into the UserManager singleton, which is the state every test
 * shares. Tests call logout in their setup before any login or register.
 */
package com.calvenor.diystore.activity.club;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.calvenor.diystore.Wait;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.AddDesignForumItemResult;
import com.calvenor.diystore.net.result.LoginResult;
import com.calvenor.diystore.net.result.RegisterResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Club test support: a session from the API replacement through the app's own RequestManager
 * login / register, kept in UserManager as the login screen keeps it, and pictures on storage as
 * the photo picker hands them over.
 */
final class ClubUser {
    private ClubUser() {
    }

    /** Logs a seed user (password 123456) in, e.g. "13800000001" (user 1, who owns designs). */
    static void login(String phone) {
        Object[] got = new Object[1];
        RequestManager.login(phone, MathUtils.md5("123456"), reply(got));
        Wait.until("login " + phone, () -> got[0] != null);
        keep(phone, ((LoginResult) got[0]).getSessionID());
    }

    /** Registers and logs in a new user with a phone number of its own; returns the phone. */
    static String register() {
        // The remainder lies in 0..99999999; adding 100000000 and dropping the leading 1 gives
        // eight zero-padded digits. For example, 42 becomes "100000042", then "00000042", and the
        // phone is "13900000042".
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        Object[] got = new Object[1];
        RequestManager.register(phone, MathUtils.md5("123456"), reply(got));
        Wait.until("register " + phone, () -> got[0] != null);
        // Registering already yields a session, so no separate login follows.
        keep(phone, ((RegisterResult) got[0]).getSessionID());
        return phone;
    }

    /** Logged out, as each test starts; the toast also ends ToastUtils' three-second repeat guard. */
    static void logout() {
        keep("default", "");
        ToastUtils.showToast("test " + System.nanoTime());
    }

    private static void keep(String name, String session) {
        UserManager.getInstance().setUserName(name);
        UserManager.getInstance().setSessionId(session);
    }

    /** Posts a text topic as the logged-in user through the app's request; returns its id. */
    static String topic(String content) {
        Object[] got = new Object[1];
        RequestManager.addDesignForumItem(content, "[]", "0", null, reply(got));
        Wait.until("the new topic", () -> got[0] != null);
        return ((AddDesignForumItemResult) got[0]).getId();
    }

    /**
     * Only onNetSuccess writes the slot, with whatever object the request produced; callers cast
     * it to the result class they expect.
     */
    static NetClient.OnNetResult reply(Object[] got) {
        return new NetClient.OnNetResult() {
            @Override
            public void onNetResponse() {
            }

            @Override
            public void onNetSuccess(Object resultObject) {
                got[0] = resultObject;
            }
        };
    }

    /** Scrolls a pull-to-refresh list to its end, drags it up from its bottom and lets go. */
    static void pullUp(PullToRefreshBase<? extends AbsListView> list) {
        // Selecting the last row and idling the main looper lets the list settle at its end before
        // the drag, so the pull starts from the bottom.
        list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // With a height of 800, the finger goes down at y 790, moves up in 20 steps of 20 px to
        // 390, and lifts there; all events share the time t.
        int from = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from - i * 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, from - 400, 0));
    }

    /** Writes n small PNG pictures to external storage and returns their paths. */
    static ArrayList<String> pictures(Context context, int n) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            // nanoTime in the name keeps files from repeated calls apart; they go to the
            // app-specific external files directory.
            File file = new File(context.getExternalFilesDir(null), "pick" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each picture is an 8x8 ARGB bitmap compressed as PNG at quality 100;
                // try-with-resources closes the stream before the path is recorded.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }
}
