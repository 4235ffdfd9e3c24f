/*
 * Static entry points for native callers that map an integer platform type to a platform name
 * through SharePlatformTypeUtils. They then pass it to SharePlatformUtils.startShare with the
 * content, or to ShareLoginUtils.login.
 */
package com.renvaren.mob.share;

import android.content.Context;

import com.renvaren.mob.utils.SharePlatformTypeUtils;
import com.renvaren.mob.utils.login.ShareLoginUtils;
import com.renvaren.mob.utils.share.SharePlatformUtils;

public class MobShareUtils {
    /**
     * 原生分享页面控件
     * @param context
     * @param platformType
     * 分享的第三方类型
     * @param title
     * 标题
     * @param text
     * 分享内容文本
     * @param imgUrl
     * 图片的url
     * @param webUrl
     * 分享跳转的页面URL
     */
    public static void share(Context context, int platformType, String title, String text, String imgUrl, String webUrl) {
        // Codes are mapped here by SharePlatformTypeUtils, while ShareModule uses its own private
        // switch.
        String sharePlatform = SharePlatformTypeUtils.getSharePlatform(platformType);
        SharePlatformUtils.startShare(context,sharePlatform, title, text, imgUrl, webUrl);

    }
    /**
     * 第三方--登录页面
     * @param context 上下文
     * @param platformType 登录的第三方类型
     */
    public static void login(Context context, int platformType) {
        String sharePlatform = SharePlatformTypeUtils.getSharePlatform(platformType);
        ShareLoginUtils.login(context,sharePlatform);

    }
}
