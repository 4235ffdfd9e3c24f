/*
 * Sets up the process before any activity runs. It initialises the native library, the web API
 * server, preferences, constants and push, and starts SipService. After DCloudApplication's
 * onCreate it registers the user-info class and login screen with X. It then configures the shared
 * OkHttpUtils client with 60-second timeouts and a persistent cookie store.
 */
package net.rentatix.app;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.login.LoginActivity;

import com.elvatra.mvpframework.X;
import com.norvatra.Constant;
import com.norvatra.utils.PreferenceUtil;
import com.jwlkj.idc.jni.JwlJni;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.syronor.sdk.SipService;
import com.syronor.sdk.access.WebApiConstants;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        try {
            // A failure in native initialisation is printed and startup continues without it.
            JwlJni.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set here so the server is configured before MainActivity creates its WebUserApi.
        WebApiConstants.setHttpServer("http://203.0.113.10");
        
        PreferenceUtil.init(getApplicationContext());
        Constant.init(getApplicationContext());
        JPushInterface.init(getApplicationContext());
        startService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));

        // The framework's own onCreate runs only after SipService has been asked to start.
        super.onCreate();
        X.user().setUserInfoClass(UserInfoEntity.class);
        X.setLoginActivity(LoginActivity.class);

        OkHttpUtils.init(this);
        // All three timeouts are 60000 ms, that is 60 seconds.
        OkHttpUtils.getInstance()
                .debug("OkHttpUtils")
                .setConnectTimeout(60000)               //全局的连接超时时间
                .setReadTimeOut(60000)                  //全局的读取超时时间
                .setWriteTimeOut(60000)                 //全局的写入超时时间
                .setCookieStore(new PersistentCookieStore());
    }
}
