/*
 * Holds the payment parameters returned by menuPay. All seven values are Strings, kept exactly as
 * received.
 */
package anative.yanyu.com.community.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 微信预支付参数; JSON 的 package 对应 packageX
 */
public class ZhiFuBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot be a field name, so the field is named packageX and
     * JsonProperty binds it to the JSON key. Without the annotation, Jackson would look for a key
     * named packageX.
     */
    @JsonProperty("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp stays a String, so no number conversion or overflow happens while parsing it.
     */
    private String timestamp;
    /**
     * The sign is stored as received; nothing here computes or verifies it.
     */
    private String sign;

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

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
