/*
 * Login reply of the app server: RspModel's code and message, plus a Data block describing the
 * account.
 */
package com.norvatra.data;

/**
 * Login reply of the app server, kept as JSON under "userbean" by Constant.saveUserBean. An empty
 * jwlAccount means the account has no lock-service user yet.
 */
public class UserBean extends RspModel {
    /**
     * Null when the reply has no data field, so callers must check it before reading the account.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The account record. The JSON mapper fills it through the setters, and jwlAccount names the
     * linked lock-service account.
     */
    public static class Data {
        private String id;
        private String nickName;
        private String sign;
        private String mobile;
        private String jwlAccount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJwlAccount() {
            return jwlAccount;
        }

        public void setJwlAccount(String jwlAccount) {
            this.jwlAccount = jwlAccount;
        }
    }
}
