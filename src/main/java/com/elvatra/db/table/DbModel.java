/*
 * Holds one row's values as column-name-to-string pairs filled through add, and each typed getter
 * parses the stored string on every read. The numeric and date getters need a present, well-formed
 * value, since a missing key or bad text makes the parse throw NumberFormatException.
 */
package com.elvatra.db.table;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * 数据库模型
 */
public final class DbModel {
    private HashMap<String, String> dataMap = new HashMap<String, String>();

    public String getString(String key) {
        return dataMap.get(key);
    }

    public int getInt(String key) {
        return Integer.valueOf(dataMap.get(key));
    }

    public boolean getBoolean(String key) {
        String value = dataMap.get(key);
        if (value != null) {
            // A one-character value is true only when it is "1"; longer values go through
            // Boolean.valueOf, so "TRUE" gives true and "yes" gives false.
            return value.length() == 1 ? "1".equals(value) : Boolean.valueOf(value);
        }
        return false;
    }

    public double getDouble(String key) {
        return Double.valueOf(dataMap.get(key));
    }

    public float getFloat(String key) {
        return Float.valueOf(dataMap.get(key));
    }

    public long getLong(String key) {
        return Long.valueOf(dataMap.get(key));
    }

    public Date getDate(String key) {
        // The stored text is read as a millisecond count since the epoch.
        long dateLong = Long.valueOf(dataMap.get(key));
        return new Date(dateLong);
    }

    public java.sql.Date getSqlDate(String key) {
        long dateLong = Long.valueOf(dataMap.get(key));
        return new java.sql.Date(dateLong);
    }

    /**
     * 添加数据
     */
    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    /**
     * Returns the live map, so changes made to it change this model.
     */
    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    /**
     * True both for a missing key and for an empty string.
     */
    public boolean isEmpty(String key) {
        return TextUtils.isEmpty(dataMap.get(key));
    }

}
