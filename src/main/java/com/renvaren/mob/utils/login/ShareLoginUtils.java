/*
 * Starts a third-party login for the given platform by giving a LoginApi that platform name and a
 * listener whose two callbacks both just return true, then calling its login with the context.
 */
package com.renvaren.mob.utils.login;

import android.content.Context;

import java.util.HashMap;

/**
 * ================================================
 * 第三方登录管理
 * ================================================
 */
public class ShareLoginUtils {

    public static void login(Context context, String platform) {
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        //设置监听
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> userData) {
                return true;
            }

            @Override
            public boolean onRegister(UserInfo userData) {
                return true;
            }
        });
        //授权并获取用户信息
        api.login(context);
    }
}
