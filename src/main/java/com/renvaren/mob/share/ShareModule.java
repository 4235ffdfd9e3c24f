/*
 * React Native module for ShareSDK sharing and third-party login. share and login map an integer
 * code to a ShareSDK platform name with the private getSharePlatform and delegate to
 * SharePlatformUtils or ShareLoginUtils, while showShare opens the one-key share panel. login
 * passes the static activity set by initActivity rather than the React context, so initActivity
 * has to run first, and login keeps its callback statically for getmCallback readers.
 */
package com.renvaren.mob.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.renvaren.mob.utils.login.ShareLoginUtils;
import com.renvaren.mob.utils.share.SharePlatformUtils;

public class ShareModule extends ReactContextBaseJavaModule {
    private Context context;
    /**
     * Static so code outside the module can reach the latest login callback; each login call
     * overwrites it.
     */
    private static Callback mCallback;
    /**
     * Assigned only in initActivity; until then login passes null to ShareLoginUtils.
     */
    private static Activity mActivity;

    public static Callback getmCallback() {
        return mCallback;
    }

    public static void initActivity(Activity activity) {
        mActivity = activity;
    }

    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }
    //@param { strings }: title  文字
    //@param { strings }: content  文字
    //@param { strings }: icon  URL
    //@param { strings }: url  URL
    @ReactMethod
    public void share(int platformType, String title, String text, String imgUrl, String webUrl) {
        // An unknown code yields a null platform name, which is passed on unchanged.
        String sharePlatform = getSharePlatform(platformType);
        SharePlatformUtils.startShare(context,sharePlatform, title, text, imgUrl, webUrl);
    }

    // 以固定的测试内容打开QQ一键分享
    @ReactMethod
    public void showShare(){
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl("http://firicon.fir.im/baa18a6d779c597888d685f1159070df5b4f2912");
        oks.setTitleUrl("http://www.baidu.com");
        oks.setText("\u6587\u5b57222");
        oks.setTitle("\u6807\u9898111");
        oks.setPlatform(QQ.NAME);
        oks.show(context);
    }

    @ReactMethod
    public void login(int platformType, Callback callback) {
        mCallback = callback;
        String sharePlatform = getSharePlatform(platformType);
        ShareLoginUtils.login(mActivity,sharePlatform);
    }

    @Override
    public String getName() {
        // JavaScript must use this exact spelling, with a lowercase m, to find the module.
        return "Sharemodule";
    }

    private String getSharePlatform(int platformType){
        String typeStr = null;
        // Any code outside 0 to 4 reaches default and returns null.
        switch (platformType){
            case 0:                  //0 为qq
                typeStr = QQ.NAME;
                break;
            case 1:                  //1 为qqZone
                typeStr = QZone.NAME;
                break;
            case 2:                  //2 为微信
                typeStr = Wechat.NAME;
                break;
            case 3:                  //3 为朋友圈
                typeStr = WechatMoments.NAME;
                break;
            case 4:                  //4为facebook
                typeStr = Facebook.NAME;
                break;
            default:
                break;
        }
        return typeStr;
    }
}
