/*
 * Maps an integer platform code to a ShareSDK platform name.
 */
package com.renvaren.mob.utils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 第三方平台类型: 0 QQ, 1 QQ空间, 2 微信, 3 朋友圈, 4 facebook; 其他为 null
 */
public class SharePlatformTypeUtils {
    private static final String[] PLATFORMS = {QQ.NAME, QZone.NAME, Wechat.NAME, WechatMoments.NAME, Facebook.NAME};

    public static String getSharePlatform(int platformType) {
        // The range check guards the array access: 3 gives WechatMoments.NAME, while -1 or 5 give
        // null.
        return platformType >= 0 && platformType < PLATFORMS.length ? PLATFORMS[platformType] : null;
    }
}
