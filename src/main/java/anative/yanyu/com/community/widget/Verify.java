/*
 * Validates user input: "13812345678" passes, while "12812345678" and any 10-digit number fail.
 */
package anative.yanyu.com.community.widget;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class Verify {

    /**
     * 11 位, 1 开头, 第二位 3-9 的手机号
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
