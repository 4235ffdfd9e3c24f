// A plain stand-in for the DCloud HTML5+ runtime's settings: the status bar colour (-111111 = unset).
package io.dcloud.common.util;

public class BaseInfo {
    public static int mDeStatusBarBackground = -111111;
}
