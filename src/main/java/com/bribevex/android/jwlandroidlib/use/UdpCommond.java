/*
 * Holds the command prefixes, each ending in a colon, that HttpManager.setting looks for in an
 * order code to choose a numeric command type. The text after the colon becomes the payload that
 * is sent.
 */
package com.bribevex.android.jwlandroidlib.use;

/*<协议: socket命令>*/
public class UdpCommond {
    public static final String fillLight ="SETCAMERAMODE:";//补光模式
    public static final String SETVOLUME="SETVOLUME:";//音量
    public static final String OpenDoor="SetOpenDoorRecordTag:";//开门录像
    public static final String IrWarningTime="SetIrWarningTimeTag:";//红外报警时间
    public static final String IrWarning="SetIrWarningTag:";//红外报警
    public static final String IrMonitor="SetIrMonitorTag:";//红外监控
    public static final String PasswordMode="SetPasswordModeTag:";//密码模式
    public static final String SafeMode="SetSafeModeTag:";//安全模式
    public static final String FingprinTag="deleFingprinTag:";//删除指纹，密码，临时密码
    public static final String inputFingprinTag="inputFingprinTag:";//录入指纹
    public static final String CANCELINPUTFINGER="CANCELINPUTFINGER:";//取消录入指纹
    public static final String DelPasswordTag="DelPasswordTag:";//删除门锁密码
    public static final String JWLKJTag="JWLKJTag:";//门锁密码模式修改指纹密码等
    public static final String AddPasswordTag="AddPasswordTag:";//添加门锁密码
    /**
     * HttpManager.setting does not test for this prefix, so a code carrying only this one falls
     * through to type 16.
     */
    public static final String AddFingprinTag="AddFingprinTag:";//录入指纹
    public static final String TEARDOWN="TEARDOWN:";//拆卸状态
}
