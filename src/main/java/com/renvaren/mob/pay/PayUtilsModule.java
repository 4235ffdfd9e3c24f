/*
 * Exposes the same payment dispatch to React Native: pay chooses Alipay (1), WeChat from a JSON
 * payload (2) or Alipay V2 (3) and delegates to a PayUtils built on the current activity. The
 * caller's callback is kept in a static field that other native code reads through getmCallback,
 * so each pay call replaces the previous one.
 */
package com.renvaren.mob.pay;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;

import org.json.JSONObject;

public class PayUtilsModule extends ReactContextBaseJavaModule {
    private static Callback mCallback;

    public static Callback getmCallback() {
        return mCallback;
    }

    public PayUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pay(int payType, String input, Callback callback) {
        // Stored before the empty-input check, so even a call that starts no payment replaces the
        // callback returned by getmCallback.
        mCallback = callback;
        if (TextUtils.isEmpty(input)) return;
        PayUtils util = new PayUtils(getCurrentActivity());
        if (payType ==1) util.aliPay(input);
        else if (payType == 2) {
            try {
                WeXinEntity data = new WeXinEntity();
                JSONObject object = new JSONObject(input);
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
            util.aliPayV2(input);
        }


    }

    @Override
    public String getName() {
        return "PayUtilsModule";
    }


}
