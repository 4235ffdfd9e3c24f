package com.norvatra.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times the lock screens show and send (temporary password period, unlock records).
 */
public class TimeUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public static String getTime(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).format(date);
    }

    public static String getTime(long millis) {
        return getTime(new Date(millis));
    }

    /** A server time given in epoch milliseconds; throws NumberFormatException for other text. */
    public static String getTime(String millis) {
        return getTime(Long.parseLong(millis.trim()));
    }
}
