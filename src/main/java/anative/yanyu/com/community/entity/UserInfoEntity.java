/*
 * Holds the logged-in user returned by login and login2 and exposes it through IUserInfo, so
 * framework code can read identity and tokens without knowing this class. Some interface getters
 * are aliases: getUserId returns userID and getPhoneNumber returns mobile, so each pair always
 * agrees.
 */
package anative.yanyu.com.community.entity;

import com.elvatra.mvpframework.model.IUserInfo;

/**
 * 登录用户信息; uid 为空串表示未登录
 */
public class UserInfoEntity implements IUserInfo {

    /**
     * This starts as an empty string rather than null, so a fresh instance can be tested for login
     * without a null check. A parsed uid replaces it.
     */
    private String uid = "";
    private String token;
    private String phptoken;
    private String userID;
    private String userName;
    private String nickName;
    private String mobile;
    private String headUrl;
    private String sign;
    private String fvAccount;

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getPhptoken() {
        return phptoken;
    }

    @Override
    public void setPhptoken(String phptoken) {
        this.phptoken = phptoken;
    }

    /**
     * getUserID and getUserId both return this field, and only setUserID writes it.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String getUserId() {
        return userID;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * This is an alias of getMobile, so setMobile changes what both return.
     */
    @Override
    public String getPhoneNumber() {
        return mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String getFvAccount() {
        return fvAccount;
    }

    public void setFvAccount(String fvAccount) {
        this.fvAccount = fvAccount;
    }
}
