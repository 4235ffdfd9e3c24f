/*
 * Plain holder for the order parameters a Wechat pay request needs; every field is a string, and
 * none is checked or derived here.
 */
package com.renvaren.mob.utils;

/**
 * 微信支付参数, 服务器下单返回的字段
 */
public class WeXinEntity {
    private String appid;
    private String partnerid;
    private String noncestr;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String prepayid;
    /**
     * Carried through unchanged; nothing in this class computes or verifies the signature.
     */
    private String sign;
    /**
     * Kept as a string, so no unit or range is enforced.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
