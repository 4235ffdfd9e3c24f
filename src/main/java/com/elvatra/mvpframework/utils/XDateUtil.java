/*
 * Formats the current moment with a caller's pattern, e.g. yyyy-MM-dd, in the default locale.
 */
package com.elvatra.mvpframework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class XDateUtil {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
