package com.calvenor.diystore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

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

    /** The API replacement is started by the build beside the tests; waits until it listens. */
    public static void forServer() {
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
}
