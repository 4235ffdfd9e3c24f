/*
 * Writes info-level lines tagged with the caller's simple class name, only while the logBoo flag
 * is true.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.util.Log;

/*<协议: 日志帮助类>*/
public class LogHelper {
    private static boolean logBoo;
    public static void print(Object object , String message){
        message = message.replaceAll("\r","");
        if(logBoo){
            Log.i(object.getClass().getSimpleName(),  "LYQ..........." + message);
        }
    }



}
