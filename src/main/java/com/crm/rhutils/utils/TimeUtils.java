/*
 * Formats millisecond values as clock text for display, either as minutes and seconds or with a
 * caller's SimpleDateFormat.
 */
package com.crm.rhutils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for the player.
 */
public final class TimeUtils {

    /**
     * Milliseconds as "mm:ss"; minutes are not wrapped at an hour (75 min gives "75:00").
     */
    public static String formatTime(long millis) {
        // Negative input clamps to 0, and leftover milliseconds are dropped: 90500 gives 90
        // seconds and then "01:30".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String millis2String(long millis, SimpleDateFormat format) {
        // The caller's format decides the pattern and time zone. A SimpleDateFormat is not
        // thread-safe, so one shared instance must not be used from several threads at once.
        return format.format(new Date(millis));
    }
}
