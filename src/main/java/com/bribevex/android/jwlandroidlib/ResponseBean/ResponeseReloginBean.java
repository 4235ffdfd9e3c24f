package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * Reply of v6/virtualuser/relogin: the lock account's user id, token and phone number.
 */
public class ResponeseReloginBean extends BaseBean<ResponeseReloginBean.Data> {

    private static final long serialVersionUID = 1L;

    public static class Data {
        private String userId;
        private String token;
        private String phoneNumber;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
