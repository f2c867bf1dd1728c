/*
 * String constants for resource types; the values are strings, not ints, and jump from "1" to "4".
 */
package com.calvenor.diystore.net.request;

public class ResourceType {
    // @formatter:off
    public static final String BORDER   =   "0";
    public static final String PATTERN  =   "1";
    public static final String EFFECT   =   "4";
    public static final String FONT     =   "5";
    // @formatter:on
}
