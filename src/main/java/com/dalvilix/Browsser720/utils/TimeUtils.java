/*
 * Formats the current time as timestamp strings.
 */
package com.dalvilix.Browsser720.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * The current time as "yyyyMMdd_HHmmss", e.g. "20150312_094501".
     */
    public static String getTimeString() {
        // Locale.US keeps ASCII digits on every device. A new formatter is made on each call
        // because SimpleDateFormat cannot be shared across threads.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * The current time as "MMddHHmmss" digits: at most 1231235959, so it fits an int.
     */
    public static String getTimeNumber() {
        return new SimpleDateFormat("MMddHHmmss", Locale.US).format(new Date());
    }
}
