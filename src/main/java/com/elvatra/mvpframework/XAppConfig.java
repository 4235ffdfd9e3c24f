/*
 * Keeps the app's directory names as mutable statics; constructing it sets BASE_DIR.
 */
package com.elvatra.mvpframework;

import android.app.Application;
import android.content.Context;

import com.elvatra.mvpframework.utils.XAppUtil;

import java.io.File;

public class XAppConfig {
	public static String CACHE_DIR = "cache";

	public static String FILE_DIR = "files";

	public static String IMAGE_DIR = "images";

	public static String DB_DIR = "db";

	public static String ROOT_DIR = "download";

	public static String BASE_DIR = "";

	/**
	 * Built once at class load as "cache/img"; a later change to CACHE_DIR does not update it.
	 */
	public static String CACHE_IMG = CACHE_DIR + "/img";

	private Context context;

	public XAppConfig(Application context) {
		this.context = context;
		// For package a.b this yields "/a.b/" on Android.
		BASE_DIR = File.separator + XAppUtil.getPackageInfo(context).packageName + File.separator;

	}

}
