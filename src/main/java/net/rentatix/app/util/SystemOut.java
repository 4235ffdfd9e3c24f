/*
 * Prints a value to standard output, prefixed with a fixed tag and the current time as yyyy-MM-dd
 * HH:mm:ss.
 */
package net.rentatix.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemOut {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static void println(Object str){
		System.out.println(" [rentatix] " + sdf.format(new Date())+ " : " +str);
	}
}
