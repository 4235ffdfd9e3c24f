/*
 * Hands a download link to an outside app that opens browsable links, and shows a toast when none
 * can be started.
 */
package com.renvaren.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvatra.mvpframework.utils.XToastUtil;

/**
 * Intent工具
 */
public class IntentUtils {

    /**
     * 交给浏览器下载
     */
    public static void downloadByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Limits the matching apps to those that accept links opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            XToastUtil.showToast("没有可以下载的浏览器");
        }
    }
}
