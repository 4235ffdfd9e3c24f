/*
 * Reads string values from the application's manifest meta-data. The bundle is fetched lazily and
 * kept once it is non-null, and each value that has been looked up is cached in the map.
 */
package com.elvatra.mvpframework.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvatra.mvpframework.X;

import java.util.HashMap;
import java.util.Map;

public class XMeatUtil {
	private static XMeatUtil xMeatData;
	private static Map<String, String> map = new HashMap<String, String>();
	static Bundle appInfobundle = null;

	private static Bundle getAppInfobundle() {
		if (appInfobundle == null) {
			try {
				ApplicationInfo appInfo = X.app().getPackageManager().getApplicationInfo(X.app().getPackageName(),
						PackageManager.GET_META_DATA);
				appInfobundle = appInfo.metaData;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appInfobundle;
	}

	public static String getString(String key) {
		String obj = map.get(key);
		if (obj != null) {
			return obj;
		} else {
			Bundle bundle = getAppInfobundle();
			if (bundle != null) {
				String t = bundle.getString(key);
				// A null value is also stored, but map.get returns null for it as well, so such a
				// key re-reads the bundle on every call.
				map.put(key, t);
				return t;
			}
			return null;
		}
	}
}
