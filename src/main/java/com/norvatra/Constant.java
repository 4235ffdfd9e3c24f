/*
 * Keeps the signed-in session in shared preferences: user and user bean records are saved as
 * fastjson strings under "user" and "userbean", next to plain "token" and "deviceId" strings, and
 * readers fall back to empty objects. Both isTokenOut overloads check a response code and the
 * stored user id, and on failure run the same teardown as logout. init must run first, because
 * that teardown uses the stored context.
 */
package com.norvatra;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norvatra.activity.MainActivity;
import com.norvatra.data.User;
import com.norvatra.data.UserBean;
import com.norvatra.service.DoorService;
import com.norvatra.utils.PreferenceUtil;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;

/**
 * @Description 常量
 */
public class Constant {
    public static String myWifi;// 连接的wifi名
    /**
     * Set by init from MyApp with the application context; isTokenOut and logout dereference it,
     * so calling them before init throws a NullPointerException.
     */
    private static Context context;

    // 签名key
    public static final String SIGNKEY = "YOUR_SIGN_KEY";

    public static final String COMPANY = "mirui_new";//生产

    /**
     * 保存登录返回到User
     *
     * @param user
     */
    public static void saveUser(ResponseLoginBean.Data.User user) {
        // Both saveUser overloads write the same "user" key, so whichever ran last is what getUser
        // parses back as a User.
        PreferenceUtil.getInstance().setString("user", JSON.toJSONString(user));
    }

    /**
     * 保存User对象
     *
     * @param user
     */
    public static void saveUser(User user) {
        PreferenceUtil.getInstance().setString("user", JSON.toJSONString(user));
    }

    /**
     * 获取当前期用户对象
     */
    public static User getUser() {
        String user = PreferenceUtil.getInstance().getString("user");
        User bean = JSON.parseObject(user, User.class);
        // A missing or empty stored string parses to null, so an empty User is returned and
        // callers can use its getters without a null check.
        if (bean == null) {
            bean = new User();
        }
        return bean;
    }

    /**
     * 保存UserBean对象
     */
    public static void saveUserBean(UserBean userBean) {
        PreferenceUtil.getInstance().setString("userbean", JSON.toJSONString(userBean));
    }

    /**
     * 获取UserBean对象
     */
    public static UserBean getUserBean() {
        String bean = PreferenceUtil.getInstance().getString("userbean");
        UserBean userBean = JSON.parseObject(bean, UserBean.class);
        // Same fallback as getUser: an empty UserBean when nothing is saved.
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }

    /**
     * 保存用户token
     *
     * @param token 用户token
     */
    public static void saveToken(String token) {
        PreferenceUtil.getInstance().setString("token", token);
    }

    /**
     * 获取用户token
     *
     * @return 用户token
     */
    public static String getToken() {
        return PreferenceUtil.getInstance().getString("token");
    }

    /**
     * 保存设备唯一标识
     *
     * @param deviceId 设备唯一标识
     */
    public static void saveDeviceId(String deviceId) {
        PreferenceUtil.getInstance().setString("deviceId", deviceId);
    }


    /**
     * 获取设备唯一标识
     *
     * @return 设备唯一标识
     */
    public static String getDeviceId() {
        return PreferenceUtil.getInstance().getString("deviceId", "");
    }

    /**
     * 判别返回数据是否正确 如果返回301或没有登录用户则清除数据并跳转
     */
    public static boolean isTokenOut(BaseBean bean) {
        // Returns true only when the code is not 301 and a stored user has a non-empty id; getUser
        // substitutes an empty User, so the id test decides. For example, code 200 with id "7"
        // returns true, code 301 falls through, and code 200 after logout reads an empty User and
        // also falls through.
        if (bean.getResponse().getCode() != 301 && getUser() != null && !TextUtils.isEmpty(getUser().getId())) {
            return true;
        }
        // Session keys are cleared before MainActivity starts, so the new screen finds no stored
        // user or token; deviceId is kept.
        PreferenceUtil.getInstance().clear("user");
        PreferenceUtil.getInstance().clear("token");
        PreferenceUtil.getInstance().clear("userbean");
        AppManager.getInstance().killAllActivity();
        context.stopService(new Intent(context, DoorService.class));
        // The stored context is an application context, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /**
     * Same check as the BaseBean overload, and like it this one returns false after clearing the session,
     * so callers can stop handling the response.
     */
    public static boolean isTokenOut(Response response) {
        if (response.getCode() != 301 && getUser() != null && !TextUtils.isEmpty(getUser().getId())) {
            return true;
        }
        PreferenceUtil.getInstance().clear("user");
        PreferenceUtil.getInstance().clear("token");
        PreferenceUtil.getInstance().clear("userbean");
        AppManager.getInstance().killAllActivity();
        context.stopService(new Intent(context, DoorService.class));
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /**
     * 清空token退出登录
     */
    public static void logout() {
        // The same teardown as a failed isTokenOut, run without any check.
        PreferenceUtil.getInstance().clear("user");
        PreferenceUtil.getInstance().clear("token");
        PreferenceUtil.getInstance().clear("userbean");
        AppManager.getInstance().killAllActivity();
        context.stopService(new Intent(context, DoorService.class));
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 初始化context
     *
     * @param context
     */
    public static void init(Context context) {
        Constant.context = context;
    }
}
