/*
 * Application class that installs multidex, then sets up app-wide singletons in onCreate:
 * preferences, the context Constant uses, push, and the OkHttpUtils client with 60-second timeouts
 * and persistent cookies.
 */
package com.norvatra;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.norvatra.utils.PreferenceUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import io.dcloud.application.DCloudApplication;

public class MyApp extends DCloudApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super.attachBaseContext so classes in secondary dex files can load
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // PreferenceUtil is initialised before anything reads preferences, and Constant gets the
        // application context, so its static field does not hold an activity.
        super.onCreate();

        //初始化sharedPreferenced
        PreferenceUtil.init(getApplicationContext());
        //初始化context
        Constant.init(getApplicationContext());
        //初始化推送
        JPushInterface.init(getApplicationContext());
        //网络请求
        HttpHeaders headers = new HttpHeaders();//请求头信息
        HttpParams params = new HttpParams();//请求参数信息
        //必须调用初始化
        OkHttpUtils.init(this);
        //以下都不是必须的，根据需要自行选择
        OkHttpUtils.getInstance()
                .debug("OkHttpUtils")//是否打开调试
                .setConnectTimeout(60000)//全局的连接超时时间
                .setReadTimeOut(60000)//全局的读取超时时间
                .setWriteTimeOut(60000)//全局的写入超时时间
                .setCookieStore(new PersistentCookieStore());//cookie持久化存储，如果cookie不过期，则一直有效
    }
}
