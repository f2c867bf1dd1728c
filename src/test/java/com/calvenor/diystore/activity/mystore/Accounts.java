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
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.LoginResult;

import org.robolectric.Robolectric;

/**
 * Test support for tests that are not about login: users registered on the API replacement and
 * logged in through the app's own RequestManager calls, the session kept by UserManager.
 */
public final class Accounts {
    public static final String PASSWORD = "secret88";
    /** A seeded user of the API replacement (password 123456) with orders, members and commissions. */
    public static final String SEEDED = "13800000001";

    private Accounts() {
    }

    public static String newPhone() {
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    /** Registers a new user with PASSWORD and returns its phone number; nobody is logged in after. */
    public static String register() {
        String phone = newPhone();
        final Object[] reply = new Object[1];
        RequestManager.register(phone, MathUtils.encrypt(PASSWORD), answer(reply));
        Wait.until("register " + phone, () -> reply[0] != null);
        return phone;
    }

    /** Logs in through RequestManager.login and stores the user and session as the app does. */
    public static void logIn(String phone, String password) {
        final Object[] reply = new Object[1];
        RequestManager.login(phone, MathUtils.encodePassword(password), answer(reply));
        Wait.until("login " + phone, () -> reply[0] != null);
        UserManager.getInstance().setUserName(phone);
        UserManager.getInstance().setSessionId(((LoginResult) reply[0]).getSessionID());
    }

    public static String logInNew() {
        String phone = register();
        logIn(phone, PASSWORD);
        return phone;
    }

    /** The UserManager instance outlives a test: each test starts logged out. */
    public static void logOut() {
        UserManager.getInstance().setSessionId("");
        UserManager.getInstance().setUserName("default");
    }

    /** The Mine tab as the main tabs open it (not on the first use, which opens the design tab). */
    public static MyStoreActivity mineTab() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_tab_mystore)).setChecked(true);
        return Tabs.startCurrent(main);
    }

    /** Builds the activity that from started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static NetClient.OnNetResult answer(final Object[] reply) {
        return new NetClient.OnNetResult() {
            @Override
            public void onNetSuccess(Object result) {
                reply[0] = result;
            }

            @Override
            public void onNetResponse() {
            }
        };
    }
}
