/*
 * Every network helper turns the app's callback API into a blocking call: it hands reply a lambda
 * that fills a one-element array, then polls that array through Wait.until, so callers get the
 * result on the test thread. login must come before upload, before await with a comment, and
 * before anything else that needs a session, since those requests go out with the session
 * UserManager holds. logout clears only the session id. cart reads the server's replies back from
 * ShadowLog instead of from a callback.
 */
package com.calvenor.diystore.activity.detail;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.AddShoppingCartResult;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.UploadDesignProductResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.tsz.afinal.FinalBitmap;

import org.robolectric.shadows.ShadowLog;

/**
 * Test support of the shop area: a new user of the API replacement, registered with the app's
 * RequestManager.register and kept in UserManager as the app keeps a login; designs of that user
 * uploaded with RequestManager.uploadDesignProduct as the designer does; what the server answered
 * the app's adding to the cart; a pull on a list, and what a view shows.
 */
public final class ShopUser {
    private ShopUser() {
    }

    /** Registers a new user with a unique phone number and logs it in; returns the phone. */
    public static String login() {
        Wait.forServer();
        // The phone is 139 plus the last eight digits of System.nanoTime, zero-padded, so
        // consecutive calls give different numbers; e.g. a remainder of 12345 gives 13900012345.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // A one-element array lets the callback hand the session back; null means no reply yet.
        final String[] session = {null};
        RequestManager.register(phone, MathUtils.md5("123456"), reply(result -> session[0] = ((RegisterResult) result).getSessionID()));
        // Only a success reply sets the session; no other callback ends this wait.
        Wait.until("registration", () -> session[0] != null);
        UserManager.getInstance().setUserName(phone);
        UserManager.getInstance().setSessionId(session[0]);
        return phone;
    }

    public static void logout() {
        // Only the session is cleared; the user name from the last login stays.
        UserManager.getInstance().setSessionId("");
    }

    /** Uploads a one-colour design of the logged-in user; returns the new product's id. */
    public static String upload(String title) throws Exception {
        // The zip holds one FrontImage.png entry whose three bytes are only content for the
        // upload, not a real picture.
        File zip = File.createTempFile("design", ".zip");
        // try-with-resources closes the zip, so it is complete on disk before it is uploaded.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("FrontImage.png"));
            out.write(new byte[] {1, 2, 3});
        }
        final String[] id = {null};
        // The design carries the title, style 0 and one white colour; the title is put in
        // unescaped, so it must not contain a quote or backslash.
        String design = "{\"title\":\"" + title + "\",\"style\":0,\"colors\":[{\"name\":\"白色\",\"rgb\":16777215}]}";
        RequestManager.uploadDesignProduct(design, zip, true, reply(result -> id[0] = ((UploadDesignProductResult) result).getId()));
        Wait.until("upload of " + title, () -> id[0] != null);
        return id[0];
    }

    /** Calls made only for their effect on the server, waited for until answered. */
    public static void await(String what, java.util.function.Consumer<NetClient.OnNetResult> call) {
        // done is set only by the success callback; call must pass the given OnNetResult to its
        // request, as commented does with addComment.
        final boolean[] done = {false};
        call.accept(reply(result -> done[0] = true));
        Wait.until(what, () -> done[0]);
    }

    /**
     * The cart amounts, sku to amount, of what the app sent to the cart, as the server answered its
     * addShoppingCart calls (NetClient logs each reply under "Net"); empty when none was taken.
     */
    public static Map<Integer, Integer> cart() {
        // A TreeMap keeps the skus in ascending order, so the map compares and prints the same way
        // each time.
        final Map<Integer, Integer> amounts = new TreeMap<Integer, Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Net")) {
            // Only log lines with a skuValues field are taken as cart replies; the JSON is cut
            // from the first brace to skip any prefix before it.
            if (item.msg.contains("\"skuValues\"")) {
                String json = item.msg.substring(item.msg.indexOf('{'));
                for (AddShoppingCartResult.Params p : new Gson().fromJson(json, AddShoppingCartResult.class).getSkuValues()) {
                    // A later reply for the same sku overwrites the earlier amount, so each sku
                    // maps to the last amount answered.
                    amounts.put(p.getKey(), p.getValue());
                }
            }
        }
        return amounts;
    }

    /** Drags a pull-to-refresh list down from its top (up from its bottom when up) and lets go. */
    public static void pull(View list, boolean up) {
        long t = SystemClock.uptimeMillis();
        // Down starts 10 px below the top and moves 20 px per step; up starts 10 px above the
        // bottom and moves -20 px. With 20 moves the finger travels 400 px, e.g. from 10 to 410
        // when pulling down.
        int from = up ? list.getHeight() - 10 : 10, step = up ? -20 : 20;
        // All events share one time stamp t, so the drag has no duration and the list only sees
        // the distance moved.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, from + 20 * step, 0));
    }

    /** The texts of the visible text views under view, each followed by "|". */
    /** Whether view shows the picture that the app's image loader loaded from url. */
    public static boolean showsPicture(ImageView view, String url) {
        Drawable d = view.getDrawable();
        // Comparing by identity with the loader's cached bitmap shows the view holds exactly the
        // image loaded from url, not just some bitmap.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap()
                == FinalBitmap.create(view.getContext()).getBitmapFromCache(url);
    }

    public static String shown(View view) {
        // An invisible or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView ends the descent, including subclasses such as EditText and Button.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The loop condition doubles as the ViewGroup check, so a plain View returns the empty
        // string; texts join depth first, e.g. a row with texts a and b gives a|b|.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * onNetResponse does nothing and only onNetSuccess runs the consumer, so waits built on reply
     * end only when the request succeeds.
     */
    static NetClient.OnNetResult reply(java.util.function.Consumer<Object> success) {
        return new NetClient.OnNetResult() {
            @Override
            public void onNetResponse() {
            }

            @Override
            public void onNetSuccess(Object result) {
                success.accept(result);
            }
        };
    }
}
