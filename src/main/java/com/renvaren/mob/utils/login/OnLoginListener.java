package com.renvaren.mob.utils.login;

import java.util.HashMap;

/**
 * ================================================
 * 第三方登录监听
 * ================================================
 */
public interface OnLoginListener {

    /**
     * 第三方账号登陆调用
     *
     * @param platform 平台名称
     * @param userData 用户信息
     */
    boolean onLogin(String platform, HashMap<String, Object> userData);

    /**
     * 第三方登录回调后的注册回调
     */
    boolean onRegister(UserInfo userData);
}
