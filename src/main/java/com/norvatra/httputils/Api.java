package com.norvatra.httputils;

/**
 * Addresses of the lock app's own server (accounts, profile, feedback). The server is set by the
 * system property "lock.app.url"; avatars are served under its platform/headImg/.
 */
public class Api {
    public static final String BASE_URL = System.getProperty("lock.app.url", "http://www.lockvendor.example/r/");

    public static final String Login_URL = BASE_URL + "user/login";
    public static final String SMS_URL = BASE_URL + "user/sms";
    public static final String Register_URL = BASE_URL + "user/register";
    public static final String Update_Pwd_URL = BASE_URL + "user/updatePwd";
    public static final String Update_Img_URL = BASE_URL + "user/updateImg";
    public static final String Login_Out_URL = BASE_URL + "user/logout";
    public static final String Nickname_URL = BASE_URL + "user/updateInfo";
    public static final String Idea_URL = BASE_URL + "idea/add";
}
