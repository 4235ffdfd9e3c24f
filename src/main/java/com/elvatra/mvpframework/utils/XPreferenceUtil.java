/*
 * Wraps a private SharedPreferences file named "info" with typed getters and setters, sharing one
 * instance that init creates and getInstance returns. Each setter and clear uses commit, so it
 * writes synchronously before returning. The getters without a default fall back to 0, false or an
 * empty string.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XPreferenceUtil {
	private static XPreferenceUtil preferenceUtil;
	private SharedPreferences preferences;
	private final String NAME = "info";
	private Context context;

	public XPreferenceUtil(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call creates the instance, and later contexts are ignored. getInstance
	 * returns null until init has run.
	 */
	public static XPreferenceUtil init(Context context) {
		if (preferenceUtil == null) {
			preferenceUtil = new XPreferenceUtil(context);
		}
		return preferenceUtil;
	}

	public static XPreferenceUtil getInstance() {
		return preferenceUtil;
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	/**
	 * The parameter named defValue is the value being stored, not a fallback.
	 */
	public void setInt(String key, int defValue) {
		preferences.edit().putInt(key, defValue).commit();
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void setString(String key, String defValue) {
		preferences.edit().putString(key, defValue).commit();
	}

	public void setBoolean(String key, boolean defValue) {
		preferences.edit().putBoolean(key, defValue).commit();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void setLong(String key, long defValue) {
		preferences.edit().putLong(key, defValue).commit();
	}

	public long getLong(String key) {
		return preferences.getLong(key, 0);
	}

	public void setFloat(String key, float defValue) {
		preferences.edit().putFloat(key, defValue).commit();
	}

	public float getFloat(String key) {
		return preferences.getFloat(key, 0f);
	}

	// 清空指定数据
	public void clear(String key) {
		preferences.edit().remove(key).commit();
	}

	// 清空所有数据
	public void clear() {
		// Removes every key in the "info" file, including keys that other code writes.
		preferences.edit().clear().commit();
	}
}
