package com.norvatra.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of the lock screens.
 */
public class StatusBarUtil {

    /** Dark status bar icons over the screens' light bars (Android 6 and later). */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
