/*
 * Holds one process-wide instance, built once by init from the Application, whose constructor
 * creates the image, preference, Rx and config helpers and fetches the user controller. Every
 * static accessor and setter reads or writes through that single instance, so init must run first;
 * calling any of them before it throws a NullPointerException. The cloud-file manager and login
 * activity are not set by the constructor and stay null until their setters are called.
 */
package com.elvatra.mvpframework;

import android.app.Application;
import android.content.Context;

import com.elvatra.mvpframework.cloudFile.CloudFileManage;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XPreferenceUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;

import java.lang.reflect.Method;

/**
 * 单例管理工具类
 */
public class X {
    /**
     * Overwritten by the constructor with the debug state of the installed APK.
     */
    public static boolean DEBUG = true;
    private static X x;
    private Application appContext;
    private XImageUtils image;
    private UserController userController;
    private XPreferenceUtil preferenceUtil;
    private RxUtils rxUtils;
    private XAppConfig config;
    private CloudFileManage CloudFileManage;

    private Class loginActivity;

    public X(Application app) {
        this.appContext = app;

        image = new XImageUtils(app);
        userController = UserController.getInstance();
        preferenceUtil = XPreferenceUtil.init(app);
        rxUtils =RxUtils.init(app);
        config =new XAppConfig(app);

        DEBUG = XAppUtil.isApkInDebug(appContext);
    }

    public static void init(Application app) {
        // Later calls are ignored, so the first Application passed in is the one kept.
        if (x == null) {
            x = new X(app);
        }
    }

    public static Application app() {
        // Reached only when the instance exists but holds no Application; the instance itself must
        // still have been created by init.
        if (x.appContext == null) {
            try {
                // Fetches the current context of the layout rendering bridge by reflection and
                // wraps it, so a context is available when no Application was supplied; any
                // failure along the way becomes the RuntimeException below.
                final Class<?> rAClazz = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
                Method getLayoutContext = rAClazz.getDeclaredMethod("getCurrentContext");
                Context context = (Context) getLayoutContext.invoke(null);
                x.appContext = new MockApplication(context);
            } catch (Throwable ignored) {
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate()" +
                        " and register your Application in manifest.");
            }
        }
        return x.appContext;
    }

    public static void setCloudFileManage( CloudFileManage cloudFileManage){
        x.CloudFileManage =cloudFileManage;
    }
    public static CloudFileManage cloudFile() {
        return x.CloudFileManage;
    }

    public static XImageUtils image() {
        return x.image;
    }

    public static UserController user() {
        return x.userController;
    }

    public static XPreferenceUtil prefer() {
        return x.preferenceUtil;
    }

    /**
     * 设置登陆界面
     */
    public static void setLoginActivity(Class loginActivity){
        x.loginActivity=loginActivity;
    }
    /**
     * 获取登陆界面
     */
    public static Class getLoginActivity(){
        return x.loginActivity;
    }

    public static RxUtils rx() {
        return x.rxUtils;
    }

    public static XAppConfig config(){
        return x.config;
    }

    private static class MockApplication extends Application {
        /**
         * attachBaseContext makes this Application delegate its Context calls to the given
         * context.
         */
        public MockApplication(Context baseContext) {
            attachBaseContext(baseContext);
        }
    }
}
