package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * One duress alarm contact of a password or fingerprint.
 */
public class alarmContacts {
    private String id;
    private String nickName;
    private String phone;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }
}
