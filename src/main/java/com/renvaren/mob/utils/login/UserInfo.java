/*
 * Plain holder for a user's real name and mobile number; both start null and are set
 * independently.
 */
package com.renvaren.mob.utils.login;

/**
 * 用户信息: 第三方登录后注册用, 社区的业主信息也用它
 */
public class UserInfo {
    private String realName;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
