/*
 * Two helpers for tests that talk to a live API on the network. until pumps the main looper in a
 * polling loop so replies posted from worker threads get delivered. forServer resets the app's
 * static singletons and then blocks until the API port accepts a connection. It belongs in each
 * test's @Before, ahead of any activity being built. The serverUp flag means the port probe is
 * paid only until the first success.
 */
package com.calvenor.diystore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.activity.web.WebViewMutual;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.tsz.afinal.FinalBitmap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: the app's network replies come back on the main looper from other threads, so a
 * test runs the main looper until what it waits for has happened.
 */
public final class Wait {
    /**
     * Becomes true after the first successful connect and is never reset, so later calls skip the
     * probe.
     */
    private static boolean serverUp;

    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void until(String what, Callable<Boolean> condition) {
        // The deadline is fixed once, so slow conditions still end about 15 seconds after the
        // call.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Idling comes before the check, so callbacks already queued run and can make the
                // condition true on the first pass.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which the first catch rethrows unchanged.
                    fail("timed out waiting for " + what);
                }
                // The pause gives background threads time to finish and post their results before
                // the next idle.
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
        // The reset runs on every call, even once the server is known to be up.
        newProcess();
        if (serverUp) {
            return;
        }
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Each attempt uses a new socket, closed by try-with-resources. The 500 ms connect
            // timeout bounds each try inside the 60-second window.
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
        // Fields are named as they stand in those classes; if one is renamed there,
        // ReflectionHelpers throws.
        ReflectionHelpers.setStaticField(DialogUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastMessage", null);
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ActivityManager.class, "instance", null);
        ReflectionHelpers.setStaticField(FinalBitmap.class, "instance", null);
        ReflectionHelpers.setStaticField(TypefaceHolder.class, "resourceCache", null);
        ReflectionHelpers.setStaticField(TypefaceHolder.class, "typefaceCache", null);
        // Unlike the other fields, this one gets a new empty map rather than null.
        ReflectionHelpers.setStaticField(DownloadMaterialManager.class, "pendingDownloads", new HashMap<>());
        ReflectionHelpers.setStaticField(WebViewMutual.class, "mInstance", null);
        // init runs right after clearing, so the new instance is built on this test's application.
        WebViewMutual.init(RuntimeEnvironment.getApplication());
        // This cache is emptied in place, which needs the field to be non-null already.
        ReflectionHelpers.<Map<?, ?>>getStaticField(NetClient.class, "mHashCache").clear();
    }
}
