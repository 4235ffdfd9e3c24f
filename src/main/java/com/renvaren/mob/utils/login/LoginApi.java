/*
 * Drives a third-party login. login looks up the platform named by setPlatform, attaches a
 * listener and asks ShareSDK for the user's info. On completion the raw info goes to onLogin, and
 * only a true answer leads to onRegister with a UserInfo built from it. setPlatform must be called
 * first.
 */
package com.renvaren.mob.utils.login;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录: ShareSDK 授权并获取用户信息, 交给 OnLoginListener.onLogin; 它返回 true 时再 onRegister
 */
public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        Platform plat = ShareSDK.getPlatform(platform);
        // An unknown or unset platform name makes login do nothing, with no callback.
        if (plat == null) return;
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                if (loginListener != null && loginListener.onLogin(plat.getName(), res)) {
                    UserInfo user = new UserInfo();
                    Object name = res.get("nickname");
                    // Only the nickname is copied, into realName; a missing nickname leaves it
                    // null.
                    user.setRealName(name == null ? null : name.toString());
                    loginListener.onRegister(user);
                }
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                // Errors are only printed and cancellation is ignored; neither reaches the login
                // listener.
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform plat, int action) {
            }
        });
        plat.showUser(null);
    }
}
