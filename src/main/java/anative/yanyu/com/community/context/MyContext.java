/*
 * Holds app-wide constant values: one test flag, one integer id and a set of string key names that
 * other code reads and writes under.
 */
package anative.yanyu.com.community.context;

/**
 * 存储常用的上下文信息
 **/
public class MyContext {

    /**
     * Every field here is public static and not final, so any code may reassign it at runtime and
     * all readers see the change.
     */
    public static boolean isTest = false;

    //FOR Share
    public static String SP_KEY_LOGIN_NAME = "login_name";
    public static String SP_KEY_TOP_MONEY = "topmoney";
    public static String HW_Token = "HW_Token";
    public static String Person_Date = "personID";
    public static String isFirstUse = "isFirstUse";

    public static String NickName = "NickName";
    public static String UserHead = "UserHead";

    public static String XM_Token = "XM_Token";
    /**
     * Aliases XM_Token, so User_id holds the same key string "XM_Token" and both names address one
     * key.
     */
    public static String User_id = XM_Token;

    public static String areaID = "areaID";
    public static String orgID = "orgID";


    /**
     * Shares the string "id" with the id field below, so HouseID and id name the same key.
     */
    public static String HouseID = "id";


    public static String UserName = "UserName";
    public static String Name = "name";
    public static String AreaName = "AreaName";
    public static String Passwoord = "Passwoord";


    public static int JPushAliasTaskId = 30;

    public static String token = "token";
    public static String userId = "userId";
    public static String id = "id";

    public static String sigName = "sigName";


}
