/*
 * App-wide values: a test-mode flag, a numeric task id, and string keys named for user, token,
 * area and device data. Every field is public static and not final, so any code can reassign one,
 * and all readers then see the new value.
 */
package com.norvatra.context;

/**
 * Description: 常用数据上下文
 */
public class MyContext {

    /**测试环境*/
    public static boolean isTest = false;

    //推送
    public static int JPushAliasTaskId = 30;

    //首次使用
    public static String isFirstUse = "isFirstUse";

    public static String SP_KEY_TOP_MONEY = "topmoney";
    //登录用户名
    public static String SP_KEY_LOGIN_NAME = "login_name";
    //临时token
    public static String XM_Token = "XM_Token";
    /**
     * Holds the same value as XM_Token, so the two constants name one key.
     */
    public static String User_id = "XM_Token";
    //华为推送token
    public static String HW_Token = "HW_Token";
    public static String Person_Date = "personID";

    public static String areaID = "areaID";
    public static String orgID = "orgID";
    //区域名字
    public static String AreaName = "AreaName";
    /**
     * Has the same value as id below, so both constants refer to one key.
     */
    public static String HouseID = "id";
    //用户头像
    public static String UserHead = "UserHead";
    public static String UserName = "UserName";
    public static String token = "token";
    //标识ID
    public static String id = "id";
    public static String Passwoord = "Passwoord";
    public static String NickName = "NickName";
    //标识名字
    public static String sigName = "sigName";
    public static String userId = "userId";
    public static String Name = "name";
}
