/*
 * Small file helpers: choose the app cache folder, preferring external storage when it is mounted,
 * and write a bitmap to a path as PNG or JPEG.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文件
 */
public class XFileUtil {

    /**
     * 缓存目录, 以分隔符结尾
     */
    public static String getCacheDir(Context context) {
        // getExternalCacheDir can return null even when storage is mounted, so the internal cache
        // is the fallback.
        File dir = isCanUseSD() && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isCanUseSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 保存图片 (png 或 jpg), 成功返回 true
     */
    public static boolean writeBitmapToSD(String path, Bitmap bitmap, boolean png) {
        File file = new File(path);
        // Parent folders are created first so the stream can open a file in a new folder.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the best JPEG quality; PNG ignores it. The stream is closed on every
            // path by try-with-resources.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogUtil.e("writeBitmapToSD " + path, e);
            return false;
        }
    }
}
