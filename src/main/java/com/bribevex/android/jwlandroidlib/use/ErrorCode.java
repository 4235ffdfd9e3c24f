package com.bribevex.android.jwlandroidlib.use;

/**
 * 错误码
 */

public class ErrorCode {


    /**
     * 通用错误
     */
    public static int Error_100 = 100;


    /**
     * 结果为空
     */
    public static int Error_200 = 200;


    /**
     * 结果解析异常
     */
    public static int Error_300 = 300;


    /**
     * 请求服务器失败 服务有问题
     */
    public static int Error_301 = 301;


    /**
     * 完成
     */
    public static int Error_310 = 310;


    /**
     * 请求结果错误
     */
    public static int Error_311 = 311;


    /**
     * 服务或网络异常
     */
    public static int Error_330 = 330;


    /**
     * 服务或网络异常
     */
    public static int Error_331 = 331;


    /**
     * 元数据无法获取
     */
    public static int Error_350 = 350;


    /**
     * 流媒体地址无法获取
     */
    public static int Error_351 = 351;


    /**
     * 数据库频道属性异常 无法获取
     */
    public static int Error_352 = 352;


    /**
     * cdnUrl 为空
     */
    public static int Error_353 = 353;


    /**
     * 组播状态获取失败
     */
    public static int Error_355 = 355;


    /**
     * 缺省图标或缺省时移有误
     */
    public static int Error_371 = 371;


    /**
     * 获取频道列表异常
     */
    public static int Error_380 = 380;


    /**
     * 获取频道当前节目异常
     */
    public static int Error_381 = 381;


    /**
     * 获取用户信息异常
     */
    public static int Error_385 = 385;


    /**
     * 循环定时异常
     */
    public static int Error_386 = 386;


    /**
     * 设置参数异常
     */
    public static int Error_387 = 387;


    /**
     * 生成游客错误
     */
    public static int Error_390 = 390;


    /**
     * 生成游客错误
     */
    public static int Error_400 = 400;

    /**
     * 推荐接口错误
     */
    public static int Error_410 = 410;



    /**
     * 未知错误
     */
    public static int Error_500 = 500;


}
