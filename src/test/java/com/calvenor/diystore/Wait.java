package com.calvenor.diystore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.activity.web.WebViewMutual;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the app's network replies come back on the main looper from other threads, so a
 * test runs the main looper until what it waits for has happened.
 */
public final class Wait {
    private static boolean serverUp;

    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void until(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The API replacement is started by the build beside the tests; waits until it listens. Each
     * test gets a new application but keeps the app's static singletons, which on a device die with
     * the process: those are cleared here first, as a new process would have them.
     */
    public static void forServer() {
        newProcess();
        if (serverUp) {
            return;
        }
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("api.shop.example", 5215), 500);
                serverUp = true;
                return;
            } catch (Exception e) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        fail("the API replacement did not start on api.shop.example:5215");
    }

    private static void newProcess() {
        try {
            clear(DialogUtils.class, "instance");
            clear(ToastUtils.class, "lastMessage");
            clear(WebViewMutual.class, "mInstance");
            clear(TypefaceHolder.class, "resourceCache");
            clear(UserManager.class, "instance");
            WebViewMutual.init(RuntimeEnvironment.getApplication());
            Field cache = NetClient.class.getDeclaredField("mHashCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
