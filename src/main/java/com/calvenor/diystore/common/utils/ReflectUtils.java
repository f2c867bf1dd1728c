/*
 * Reads method names off a fresh stack trace, where index 0 is the helper itself.
 */
package com.calvenor.diystore.common.utils;

public class ReflectUtils {

    public static String getCallerMethodName() {
        String method_name = "";

        try {
            StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
            method_name = stackTraceElements[1].getMethodName();
        } catch (Exception e) {
        }
        return method_name;
    }

    public static String getStackMethodName(int level) {
        String method_name = "";

        try {
            StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
            // Level 2 names the direct caller and level 3 the caller's caller; an out-of-range
            // level is caught and yields an empty string.
            method_name = stackTraceElements[level - 1].getMethodName();
        } catch (Exception e) {
        }
        return method_name;
    }
}
