/*
 * A plain stand-in for the DCloud runtime's settings (not served): the status bar colour to give
 * back to the web app, -111111 until the host sets it.
 */
package io.dcloud.common.util;

public class BaseInfo {
    public static int mDeStatusBarBackground = -111111;
}
