/*
 * Turns server timestamps in "yyyy-MM-dd HH:mm:ss" into epoch milliseconds and formats a
 * millisecond time as a Chinese relative phrase, falling back to a caller-given pattern. Each call
 * builds its own SimpleDateFormat in the device's default time zone.
 */
package com.calvenor.diystore.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：解析服务器给的时间（yyyy-MM-dd HH:mm:ss），显示成相对时间
 */
public class DateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss" 格式的时间，得到毫秒数；为空或格式不对时返回 0
     */
    public static long parseDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        // A new formatter per call, so no formatter is shared across threads.
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
        try {
            // Surrounding spaces are trimmed before parsing. Text that does not match ends in the
            // catch and returns 0.
            return format.parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 相对现在的时间：一分钟内“刚刚”，一小时内“N分钟前”，一天内“N小时前”，
     * 其余按 pattern 格式化（例如 "MM-dd" 得到 "03-15"）
     */
    public static String formatRelativeTime(long time, String pattern) {
        long passed = System.currentTimeMillis() - time;
        // Each branch requires passed ≥ 0, so a time in the future skips every relative phrase and
        // is formatted with the pattern.
        if (passed >= 0 && passed < MINUTE) {
            return "刚刚";
        } else if (passed >= 0 && passed < HOUR) {
            // Whole minutes, truncated. For example, 150000 ms gives "2分钟前" and 3599999 ms gives
            // "59分钟前".
            return (passed / MINUTE) + "分钟前";
        } else if (passed >= 0 && passed < DAY) {
            return (passed / HOUR) + "小时前";
        }
        // Reached for times a day or more ago and for future times; a time of 0 from a failed
        // parse lands here too.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }
}
