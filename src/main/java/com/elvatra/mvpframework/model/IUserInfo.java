/*
 * Declares getters for a user's ids, tokens and profile text; only uid, token, phptoken and user
 * name have setters, so the rest are read-only.
 */
package com.elvatra.mvpframework.model;

/**
 * 用户信息接口
 */
public interface IUserInfo {
    String getUid();

    void setUid(String v);

    String getToken();

    void setToken(String v);

    String getPhptoken();

    void setPhptoken(String v);

    String getMobile();

    String getNickName();

    String getUserId();

    String getUserName();

    String getFvAccount();

    String getSign();

    String getPhoneNumber();

    void setUserName(String v);


}
