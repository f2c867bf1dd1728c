/*
 * Test helpers for the mystore tests. They register and log in users by calling RequestManager
 * directly and block in ask until the reply arrives. They also reset the shared UserManager
 * between tests, open the Mine tab inside a real MainTabActivity, and build activities from the
 * intents that screens start. register, logIn and logInNew all go through ask, so each returns
 * only after onNetResponse has come.
 */
package com.calvenor.diystore.activity.mystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.LoginResult;

import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * Test support for the account screens: users registered on the API replacement and logged in
 * through the app's own RequestManager calls (the session kept by UserManager), the Mine tab as
 * the main tabs open it, and the screens started from there.
 */
public final class Accounts {
    /**
     * PASSWORD is always sent md5-hashed. Its eight characters fall within the 6 to 18 that the
     * login screen accepts.
     */
    public static final String PASSWORD = "secret88";
    /** A seeded user of the API replacement (password 123456) with orders, members and commissions. */
    public static final String SEEDED = "13800000001";

    private Accounts() {
    }

    public static String newPhone() {
        // Builds 139 followed by eight zero-padded digits of System.nanoTime modulo 100000000. For
        // example, a time ending in 00012345 gives 13900012345.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    /** Registers a new user with PASSWORD and returns its phone number; nobody is logged in after. */
    public static String register() {
        String phone = newPhone();
        // The register reply itself is dropped; the call returns only after it has arrived.
        ask(cb -> RequestManager.register(phone, MathUtils.md5(PASSWORD), cb));
        return phone;
    }

    /** Logs in through RequestManager.login and stores the user and session as the app does. */
    public static void logIn(String phone, String password) {
        // The reply is the last success result, so if no success came, reply is null and
        // getSessionID throws.
        LoginResult reply = ask(cb -> RequestManager.login(phone, MathUtils.md5(password), cb));
        UserManager.getInstance().setUserName(phone);
        UserManager.getInstance().setSessionId(reply.getSessionID());
    }

    public static String logInNew() {
        String phone = register();
        logIn(phone, PASSWORD);
        return phone;
    }

    /**
     * The UserManager instance outlives a test: each test starts logged out. ToastUtils drops a
     * message equal to the last one shown within 3 s, also one of an earlier test: a test's
     * toasts start after another.
     */
    public static void logOut() {
        UserManager.getInstance().setSessionId("");
        UserManager.getInstance().setUserName("default");
        ToastUtils.showToast("·");
    }

    /** Sends a RequestManager call and returns its last reply (a cached reply comes first). */
    @SuppressWarnings("unchecked")
    public static <T> T ask(Consumer<NetClient.OnNetResult> call) {
        // reply[0] keeps the latest success result and reply[1] marks that onNetResponse came.
        // Waiting on reply[1] lets a call that never succeeds still end the wait, returning null.
        final Object[] reply = new Object[2];
        call.accept(new NetClient.OnNetResult() {
            @Override
            public void onNetSuccess(Object result) {
                reply[0] = result;
            }

            @Override
            public void onNetResponse() {
                reply[1] = Boolean.TRUE;
            }
        });
        Wait.until("the reply", () -> reply[1] != null);
        return (T) reply[0];
    }

    /** The Mine tab as the main tabs open it (not on the first use, which opens the design tab). */
    public static MyStoreActivity mineTab() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_tab_mystore)).setChecked(true);
        return Tabs.startCurrent(main);
    }

    /** Builds the activity that from started last. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the oldest unread started intent. If there is none it
        // returns null and start throws a NullPointerException.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Builds and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class is loaded from the intent's component name, and a name that fails to load
            // becomes an AssertionError so the test fails at this point.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
