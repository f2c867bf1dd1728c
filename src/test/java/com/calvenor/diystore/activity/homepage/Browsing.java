/*
 * Registration blocks: the success reply of register is kept in an array and polled through
 * Wait.until before the session is stored. pullDown and pullUp both go through drag, which first
 * selects the first or last row so the gesture starts at that end of the list. It then plays a
 * ten-step finger move over 80% of the view's height and runs the main looper. texts reads only
 * the rows currently laid out as children.
 */
package com.calvenor.diystore.activity.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.RegisterResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support of the browsing screens: a user of the API replacement registered through the
 * app's RequestManager and kept in UserManager as the login screen keeps it (or none), a finger
 * pull on a pull-to-refresh view, and the texts a list shows.
 */
public final class Browsing {
    private Browsing() {
    }

    /** Registers a user with a phone number of its own and logs it in; returns the phone. */
    public static String login() {
        // Adding 100000000 before taking the digits pads them to eight places: a remainder of
        // 12345 gives 100012345, dropping the first character leaves 00012345, and the phone is
        // 13900012345.
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        final Object[] got = new Object[1];
        RequestManager.register(phone, MathUtils.md5("123456"), new NetClient.OnNetResult() {
            @Override
            public void onNetResponse() {
            }

            @Override
            public void onNetSuccess(Object result) {
                got[0] = result;
            }
        });
        // Only onNetSuccess stores a result, so the wait ends only on a successful registration.
        Wait.until("registration of " + phone, () -> got[0] != null);
        keep(phone, ((RegisterResult) got[0]).getSessionID());
        return phone;
    }

    /** No user, as the app starts; a fresh toast also ends ToastUtils' guard against repeats. */
    public static void logout() {
        // "default" with an empty session is what this code treats as no user.
        keep("default", "");
        // The nanoTime makes the text differ from every earlier toast.
        ToastUtils.showToast("test " + System.nanoTime());
    }

    private static void keep(String name, String session) {
        UserManager.getInstance().setUserName(name);
        UserManager.getInstance().setSessionId(session);
    }

    /** Scrolls the list to its top, drags it down and lets go. */
    public static void pullDown(PullToRefreshBase<? extends AbsListView> view) {
        drag(view, 0, 0.1f, 0.9f);
    }

    /** Scrolls the list to its end, drags it up and lets go. */
    public static void pullUp(PullToRefreshBase<? extends AbsListView> view) {
        drag(view, view.getRefreshableView().getCount() - 1, 0.9f, 0.1f);
    }

    private static void drag(PullToRefreshBase<? extends AbsListView> view, int row, float from, float to) {
        view.getRefreshableView().setSelection(row);
        // 100 ms of looper time lets the selection take effect before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The finger stays at the horizontal middle; from and to are fractions of the height.
        float x = view.getWidth() / 2f, h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * from, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i of 10 lies at from + (to - from) * i / 10 of the height, so pullDown passes
            // 0.18, 0.26 and on up to 0.9 of it.
            float y = h * (from + (to - from) * i / 10);
            // Moves are 10 ms apart and the release comes at 120 ms, so the drag has a pace rather
            // than happening in no time.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, h * to, 0));
        // Runs the work the release queued on the main looper before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id in the rows the list shows, in order. */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // findViewById also matches the row itself; rows without a TextView of this id are
            // skipped.
            View text = list.getChildAt(i).findViewById(id);
            if (text instanceof TextView) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }
}
