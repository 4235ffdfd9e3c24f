/*
 * Stores objects as JSON text in X.prefer() and reads them back by the same key.
 */
package com.elvatra.mvpframework.utils;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;

/**
 * 对象存储: 以 JSON 存入 X.prefer()
 */
public class SPUtils {

    public static void save(String key, Object value) {
        try {
            // Strings are stored as they are, and null is stored as empty text, which read then
            // treats as missing.
            String text = value == null ? "" : value instanceof String ? (String) value
                    : XJsonUtils.getObjectMapper().writeValueAsString(value);
            X.prefer().setString(key, text);
        } catch (Exception e) {
            // If serialization fails, nothing is written and the earlier value under this key
            // stays.
            LogUtil.e("save " + key, e);
        }
    }

    /**
     * 没有存储或无法解析时返回 null
     */
    public static <T> T read(String key, Class<T> cls) {
        String text = X.prefer().getString(key);
        if (TextUtils.isEmpty(text) || cls == null) {
            return null;
        }
        try {
            return XJsonUtils.getObjectMapper().readValue(text, cls);
        } catch (Exception e) {
            LogUtil.e("read " + key, e);
            return null;
        }
    }
}
