/*
 * Base type for every request: a shared version string plus a timestamp taken when the object is
 * created.
 */
package com.calvenor.diystore.net.request;

public abstract class BaseRequest {
    private static final String version = "1.0";
    /**
     * Milliseconds since the epoch. reset() overwrites it with the current time.
     */
    private long time = System.currentTimeMillis();

    public static String getVersion() {
        return version;
    }

    public void reset() {
        time = System.currentTimeMillis();
    }
}
