/*
 * Routes a payment from native code to PayUtils by an integer type. Type 1 hands the string to
 * aliPay and 3 to aliPayV2, while 2 parses it as JSON into a WeXinEntity for wxPay. Any other
 * type, or an empty string, does nothing, and outcomes arrive later from PayUtils rather than from
 * this call.
 */
package com.renvaren.mob.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;

import org.json.JSONObject;

/**
 * 支付的封装工具
 * 支付宝支付 参数要求：String
 * 微信支付 参数要求 直接传递服务器返回的json即可
 */

public class MobPayUtils {
    /**
     * 支付工具类
     *
     * @param payType
     * 1支付宝支付
     * 2微信支付
     * 3aliPayV2 支付
     * @param phParams 支付封装参数
     */
    public static void pay(Activity activity, int payType, String phParams) {
        if (TextUtils.isEmpty(phParams)) return;
        PayUtils util = new PayUtils(activity);
        if (payType ==1) util.aliPay(phParams);
        else if (payType == 2) {
            try {
                WeXinEntity data = new WeXinEntity();
                // A JSON parse error lands in the catch below, so a malformed WeChat payload is
                // only logged and no payment starts.
                JSONObject object = new JSONObject(phParams);
                data.setAppid(object.optString("appid"));
                data.setPartnerid(object.optString("partnerid"));
                data.setNoncestr(object.optString("noncestr"));
                data.setPackageValue(object.optString("package"));
                data.setPrepayid(object.optString("prepayid"));
                data.setSign(object.optString("sign"));
                data.setTimestamp(object.optString("timestamp"));
                util.wxPay(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (payType == 3) {
            util.aliPayV2(phParams);
        }

    }


}
