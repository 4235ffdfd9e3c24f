package com.elvatra.mvpframework.event;

/**
 * 功  能: 消息事件分类
 */

public class XMyEventType {
    //关闭其他页面
    public static final int CALL_FINISH = 100110;
    //刷新
    public static final int CALL_Refresh = 100111;
    //搜索返回
    public static final int CALL_FINISH_Search = 100112;
    //显示 搜索 返回
    public static final int CALL_FINISH_ShowSearch = 100113;
    //公共Activity 当前位于 我的
    public static final int CALL_MainActivity_CurrentItem_My = 100114;
    //公共Activity 当前位于 首页
    public static final int CALL_MainActivity_CurrentItem_Home = 100115;
}
