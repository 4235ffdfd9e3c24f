/*
 * Exposes native functions to the embedded web page. Each public method taking an IWebview and a
 * JSONArray receives the page's arguments as that array. Results are returned through
 * JSUtil.wrapJsVar, or the work is passed to LockUtil and MainActivity. Door opening is
 * asynchronous: openDoorFv stores the webview and callback ID in static fields and calls
 * MainActivity.openDoor. MainActivity's unlock listener then calls onOpenDoorFvFinish, which fires
 * that stored callback. A second request before completion overwrites the stored callback.
 */
package net.rentatix.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvatra.Constant;
import com.norvatra.utils.LockUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import net.rentatix.app.util.RSAUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PGPlugintest extends StandardFeature {
    private static IWebview webview;
    private static String openDoorFv_ID;
    private static String loginCylan_ID;
    private static String bindCylanBell_ID;
    private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqNqPcEE1z4EEABxbYTaqvW8qtj4NcPljGtciU4JAfXCGsbC6ZBsZCxI1i0+f6JmVD/ZYvpNNg1tM6yFY6QCHavHvJKwwUS/qgJTj48rjvoLt3kxGioWBczDV4S3wTDez4t5iiVa0wVoHFq78zZF9lYPjqvTQeddL+1+BOf1c6LQIDAQAB";

    @Override
    public void onStart(Context arg0, Bundle arg1, String[] arg2) {
    }

    //获取app版本相关信息
    public String getAppInfo(IWebview pwebview, JSONArray array) {
        // Any failure leaves the empty string, so the page gets an empty wrapped value instead of
        // an exception.
        String string = "";
        try {
            String packageName = pwebview.getActivity().getPackageName();
            String versionName = pwebview.getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
            int versionCode = pwebview.getActivity().getPackageManager().getPackageInfo(packageName, 0).versionCode;
            JSONObject object = new JSONObject();
            object.put("type", 1);

            object.put("packageName", packageName);
            object.put("versionName", versionName);
            object.put("versionCode", versionCode);
            string = object.toString();
        } catch (Exception e) {
        }
        return JSUtil.wrapJsVar(string, true);
    }

    /**
     * Array index 0 is the name and index 1 the password. With the current time in milliseconds
     * they become a JSON object, which is encrypted with the embedded RSA public key. On any error
     * an empty string is returned.
     */
    public String getLoginSafe(IWebview pwebview, JSONArray array) {
        String result = "";
        try {
            JSONObject js = new JSONObject();
            js.put("name", array.optString(0)); // 用户名
            js.put("password", array.optString(1)); // 密码
            js.put("time", System.currentTimeMillis()); // 时间戳

            String str = js.toString();
            // 公钥加密
            result = RSAUtils.RSAEncode(RSAUtils.getPublicKey(publicKey), str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        net.rentatix.app.util.SystemOut.println(result);
        return JSUtil.wrapJsVar(result, true);
    }

    public void logout(IWebview pwebview, JSONArray array) {
        // Logs out of the lock service, then stops SipService through the running MainActivity.
        LockUtil.logout(pwebview.getContext());
        MainActivity.instance().logout();
    }

    /**
     * Maps the unlock outcome to JSUtil.OK or JSUtil.ERROR on the callback saved by openDoorFv.
     */
    public static void onOpenDoorFvFinish(boolean flag) {
        JSUtil.execCallback(webview, openDoorFv_ID, "", flag ? JSUtil.OK : JSUtil.ERROR, false);
    }

    /**
     * Index 0 is the JavaScript callback ID and index 1 the device ID passed to
     * MainActivity.openDoor.
     */
    public void openDoorFv(IWebview pwebview, JSONArray array) {
        webview = pwebview;
        openDoorFv_ID = array.optString(0);

        System.out.println("openDoorFv------------" + array.optString(1));

        MainActivity.instance().openDoor(array.optString(1));
    }

    public void setLoginState(IWebview pwebview, JSONArray array) {
        System.out.println("setLoginState------------" + array.optString(3) + "------" + array.optString(4));
        // Only indexes 3 and 4 are read; a missing index yields an empty string, which skips that
        // login.
        String userName = array.optString(3);
        if (userName != null && !userName.equals("")) {
            MainActivity.instance().fvLogin(userName);
        }

        String lockUser = array.optString(4);
        if (!TextUtils.isEmpty(lockUser)) {
            LockUtil.login(pwebview.getContext(), lockUser);
        }

        // Stores the current Wi-Fi SSID with double quotes removed; an SSID reported as "Home" in
        // quotes becomes Home.
        Constant.myWifi = ((WifiManager) pwebview.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replace("\"", "");

    }

    public void getLockList(IWebview pwebview, JSONArray array) {
        LockUtil.getLockList(pwebview.getContext());
    }

    public void openRecordList(IWebview pwebview, JSONArray array) {
        System.out.println("openRecordList------------" + array.toString());
        // Does nothing unless the stored user has a non-empty ID; index 0 is saved as the device
        // ID before the call log opens.
        if(!TextUtils.isEmpty(Constant.getUser().getId())) {
            Constant.saveDeviceId(array.optString(0));
            LockUtil.incallLogs(pwebview.getContext());
        }
    }

    public void registeruserEvent(IWebview pwebview, JSONArray array) {
        System.out.println("registeruserEvent------------" + array.toString());
        // Index 0 is passed to LockUtil.register.
        LockUtil.register(pwebview.getContext(), array.optString(0));
    }

    public void openDetailEvent(IWebview pwebview, JSONArray array) {
        System.out.println("openDetailEvent------------");
        // Opens the device detail screen for the ID at index 0, but only when a user ID is stored.
        if(!TextUtils.isEmpty(Constant.getUser().getId())) {
            LockUtil.openDeviceDetail(pwebview.getContext(), array.optString(0));
        }
    }

    public void addDevicelEvent(IWebview pwebview, JSONArray array) {
        System.out.println("addDevicelEvent------------");
        // Like the other lock actions, this runs only when a user ID is stored.
        if(!TextUtils.isEmpty(Constant.getUser().getId())) {
            LockUtil.addDevicelEvent(pwebview.getContext());
        }
    }


    /**
     * Opens this app's system details screen. SDK 9 and later use the application-details settings
     * action with a package URI; older versions target the settings component directly. NEW_TASK
     * is added on both paths.
     */
    public void gotoAppDetailSettingIntent(IWebview pwebview, JSONArray array) {
        System.out.println("gotoAppDetailSettingIntent------------");
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", pwebview.getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", pwebview.getActivity().getPackageName());
        }
        pwebview.getActivity().startActivity(localIntent);
    }
}
