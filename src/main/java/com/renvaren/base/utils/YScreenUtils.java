/*
 * Reads display metrics with fallbacks, converts between dp, sp, HTML px and pixels, and reports
 * screen size, status bar height, full-screen, orientation and navigation bar state. The size and
 * conversion methods that take a Context go through getShowDisplayMetrics, which re-reads the
 * metrics on each call. The density-argument overloads do the arithmetic alone, so callers holding
 * a density can skip the lookup. The dp and sp conversions return doubles with 0.5 already added,
 * so callers cast them to int for whole pixels.
 */
package com.renvaren.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 获取手机屏幕分辨率
 */
public class YScreenUtils {

    /**
     * 注意获取的高宽是手机设置的高宽，并不是当前屏幕可用的高宽
     *
     * @param context
     * @return
     */
    @Deprecated
    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = null;
        // getShowDisplayMetrics relies on this null path for its last fallback.
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return resources.getDisplayMetrics();
    }

    /**
     * 获取当前屏幕可显示的宽高
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getShowDisplayMetrics(Context context) {
        DisplayMetrics showDisplayMetrics = null;
        // context must be non-null here, even though getDisplayMetrics accepts null.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager == null ? null : windowManager.getDefaultDisplay();
        showDisplayMetrics = new DisplayMetrics();
        if (defaultDisplay != null) {
            defaultDisplay.getMetrics(showDisplayMetrics);
        }
        // Three tries in order: the default display, then the context's resources, then the system
        // resources. A zero in any of the four fields moves on to the next. The last result is
        // returned even if it still holds zeros.
        if (showDisplayMetrics.heightPixels == 0 || showDisplayMetrics.widthPixels == 0
                || showDisplayMetrics.density == 0 || showDisplayMetrics.scaledDensity == 0) {
            showDisplayMetrics = getDisplayMetrics(context);
            if (showDisplayMetrics.heightPixels == 0 || showDisplayMetrics.widthPixels == 0
                    || showDisplayMetrics.density == 0 || showDisplayMetrics.scaledDensity == 0) {
                showDisplayMetrics = getDisplayMetrics(null);
            }
        }
        return showDisplayMetrics;
    }

    public static double getDensity(Context context) {
        return getShowDisplayMetrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return getShowDisplayMetrics(context).densityDpi;
    }

    public static double getScaledDensity(Context context) {
        return getShowDisplayMetrics(context).scaledDensity;
    }


    /**
     *
     * @param context
     * @param htmlPx  htmlPx
     * @return
     */
    public static double htmlPx2androidPx(Context context, double htmlPx) {
        // HTML px is treated like dp: at density 3, 10 HTML px gives 30.
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        // density 实际的像素密度
        return showDisplayMetrics.density * htmlPx;
    }

    /**
     * dip2px
     *
     * @param dipValue dp
     * @return
     */
    public static double dip2px(Context context, double dipValue) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return dip2px(showDisplayMetrics.density, dipValue);
    }

    public static double dip2px(double density, double dipValue) {
        //为了+ 0.5   大于0  1    小于 -1
        int symbol = dipValue >= 0 ? 1 : -1;
        // Adding 0.5 away from zero makes a later int cast round half away from zero. Example:
        // 10.4 dp at density 1.5 is 15.6 + 0.5 = 16.1, cast to 16; -10.4 gives -16.1, cast to -16.
        return ((dipValue * density) + (symbol * 0.5));
    }

    /**
     * px2dip
     *
     * @param pxValue px
     * @return
     */
    public static double px2dip(Context context, double pxValue) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return px2dip(showDisplayMetrics.density, pxValue);
    }

    public static double px2dip(double density, double pxValue) {
        int symbol = pxValue >= 0 ? 1 : -1;
        // Same rounding as dip2px; density must be nonzero or the result is infinite. Example: 45
        // px at density 3 gives 15.5, cast to 15.
        return ((pxValue / density) + (symbol * 0.5));
    }

    /**
     * sp2px
     *
     * @param spValue sp
     * @return
     */
    public static double sp2px(Context context, double spValue) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return sp2px(showDisplayMetrics.scaledDensity, spValue);
    }

    public static double sp2px(double scaledDensity, double spValue) {
        // Unlike dip2px, 0.5 is always added, so negative values move toward zero. Example: 14 sp
        // at scaledDensity 2 gives 28.5, cast to 28.
        return (spValue * scaledDensity + 0.5);
    }

    /**
     * px2sp
     *
     * @param pxValue px
     * @return
     */
    public static double px2sp(Context context, double pxValue) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return px2sp(showDisplayMetrics.scaledDensity, pxValue);
    }

    public static double px2sp(double scaledDensity, double pxValue) {
        // Also always adds 0.5: 42 px at scaledDensity 3 gives 14.5, cast to 14.
        return (pxValue / scaledDensity + 0.5);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return showDisplayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics showDisplayMetrics = getShowDisplayMetrics(context);
        return showDisplayMetrics.widthPixels;
    }

    private static double getPixelScaleFactor(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses the physical horizontal dpi over 160 rather than the density bucket, so the factor
        // can differ from density. An xdpi of 320 gives 2.0, making 10 dp 20 px in dpToPx.
        return (displayMetrics.xdpi / 160f);
    }

    @Deprecated
    public static long dpToPx(Context context, int dp) {
        return Math.round(dp * getPixelScaleFactor(context));
    }

    @Deprecated
    public static long pxToDp(Context context, int px) {
        return Math.round(px / getPixelScaleFactor(context));
    }

    public static int getRealScreenHeight(Context context) {
        // getRealSize needs API 17 and counts areas such as system bars that the metrics-based
        // getScreenHeight fallback can leave out.
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager == null ? null : windowManager.getDefaultDisplay();
            if (defaultDisplay == null) {
                return getScreenHeight(context);
            }
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            return point.y;
        } else {
            return getScreenHeight(context);
        }
    }


    /**
     * 全屏 返回 0
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        if (isFullScreen(activity)) {
            return 0;
        }
        int statusBarHeight = 0;
        // The framework dimen is looked up by name. If it is missing, the fallback 25 is raw
        // pixels, not scaled by density.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 25;
        }
        return statusBarHeight;
    }

    /**
     * 是否为全屏显示
     *
     * @param activity
     * @return
     */
    public static boolean isFullScreen(Activity activity) {
        // The literal equals FLAG_FULLSCREEN's value, so this is true only when that flag is set
        // on the window.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0x00000400;
    }


    /**
     * 是否是竖屏
     * @return true 竖屏  false  横屏或未知
     */
    public static boolean isVerticalScreen(Context context) {
        boolean isScreenOrientation = false;
        // Only ORIENTATION_PORTRAIT sets true; the landscape case restates the default.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isScreenOrientation = false;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isScreenOrientation = true;
                break;
        }
        return isScreenOrientation;
    }

    /**
     * 是否显示底部NavigationBar
     *
     * @param context
     * @return
     */
    public static boolean isNavigationBarShow(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager == null ? null : windowManager.getDefaultDisplay();
            if (defaultDisplay == null) {
                return false;
            }
            Point size = new Point();
            Point realSize = new Point();
            defaultDisplay.getSize(size);
            defaultDisplay.getRealSize(realSize);
            // A difference between real and usable height means a bar takes vertical space. Only
            // heights are compared, so a bar that takes width instead reads as not shown.
            return realSize.y != size.y;
        } else {
            // Before API 17, the bar is taken as shown only when the device has neither a
            // permanent menu key nor a back key.
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    /**
     * Logs, at error level under one tag, the window size, the resource metrics and the display
     * metrics, so the two metric sources can be compared.
     */
    public static void showDip(Activity activity) {
        Log.e("MSDY", "screenWidth=" + activity.getWindowManager().getDefaultDisplay().getWidth() + "; screenHeight=" + activity.getWindowManager().getDefaultDisplay().getHeight());
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        double resourceDensity = displayMetrics.density;
        int resourceDensityDpi = displayMetrics.densityDpi;
        Log.e("MSDY", "xdpi=" + (double) displayMetrics.xdpi + "; ydpi=" + (double) displayMetrics.ydpi);
        Log.e("MSDY", "density=" + resourceDensity + "; densityDPI=" + resourceDensityDpi + ";scaledDensity=" + displayMetrics.scaledDensity);
        Log.e("MSDY", "screenWidth=" + displayMetrics.widthPixels + "; screenHeight=" + displayMetrics.heightPixels);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double density = dm.density;
        int densityDPI = dm.densityDpi;
        Log.e("MSDY", "xdpi=" + (double) dm.xdpi + "; ydpi=" + (double) dm.ydpi);
        Log.e("MSDY", "density=" + density + "; densityDPI=" + densityDPI);

        // Divides the pixel counts by density, so the "Dip" logs show the size in dip.
        int screenWidth = (int) (dm.widthPixels / density + 0.5);
        int screenHeight = (int) (dm.heightPixels / density + 0.5);
        Log.e("MSDY", "screenWidthDip=" + screenWidth + "; screenHeightDip=" + screenHeight);
        Log.e("MSDY", "screenWidth=" + dm.widthPixels + "; screenHeight=" + dm.heightPixels);
    }
}
