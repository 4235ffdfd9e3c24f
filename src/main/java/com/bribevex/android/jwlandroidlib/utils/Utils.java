package com.bribevex.android.jwlandroidlib.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the SDK.
 */
public class Utils {
    /**
     * Snapshot paths (String[]) of each call, by incall id.
     */
    private static final Map<String, Object> MAPPING = new HashMap<>();

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The 14-character time stamp of a UDP body, yyyyMMddHHmmss.
     */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static void createFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static Map<String, Object> mappingTag() {
        return MAPPING;
    }
}
