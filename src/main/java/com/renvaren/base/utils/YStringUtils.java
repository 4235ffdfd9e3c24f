/*
 * Two string helpers: swapping blank text for a replacement, and taking the first item of a comma
 * list.
 */
package com.renvaren.base.utils;

import android.text.TextUtils;

public class YStringUtils {

    public static String getReplaceNullStr(String str, String replaceStr) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) ) {
            str = replaceStr;
        }
        return str;
    }

    /**
     * 获取第一张图片
     *
     * @return
     */
    public static String getFirstImg(String imgs) {
        String img = "";
        if (!TextUtils.isEmpty(imgs)) {
            // split drops trailing empty pieces, so "," gives length 0 and the result stays "".
            String[] split = imgs.split(",");
            if (split.length > 0) {
                img = split[0];
            }
        }
        return img;
    }

}
