package com.norvatra.utils;

import android.content.Context;

import com.elvatra.mvpframework.utils.XPreferenceUtil;

/**
 * The lock screens' preferences: the framework's "info" file, so that the token Constant saves
 * is the one X.prefer() reads.
 */
public class PreferenceUtil extends XPreferenceUtil {
    private static PreferenceUtil instance;

    private PreferenceUtil(Context context) {
        super(context);
    }

    public static PreferenceUtil init(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public static PreferenceUtil getInstance() {
        return instance;
    }
}
