package com.elvatra.mvpframework.enumerate;

/**
 * 功  能: 用户相关事件
 */

public enum UserEvent {
    //编辑 个人信息
    EVENT_UPDATE,
    //登陆
    EVENT_LOGIN,
    //退出登陆
    EVENT_LOGOUT,
    //手机注册
    EVENT_REG_MOBILE,
    //邮箱注册
    EVENT_REG_EMAIL,
    //登陆错误
    EVENT_LOGIN_ERROR
}
