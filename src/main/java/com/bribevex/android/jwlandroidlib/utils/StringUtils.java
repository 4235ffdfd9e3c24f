package com.bribevex.android.jwlandroidlib.utils;

/**
 * Text helpers of the UDP setting values.
 */
public class StringUtils {

    /**
     * s padded on the right with spaces to len characters; longer text stays as it is.
     */
    public static String stringAddEmpty(String s, int len) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < len) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
