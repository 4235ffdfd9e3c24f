/*
 * Defines public string tags, each ending in a colon, with no behaviour of their own; their
 * meaning depends on the code that sends or matches them.
 */
package com.bribevex.android.jwlandroidlib.udp;

public class UdpCommond {

    public static final String JWLKJTag = "JWLKJTag:";

    /**指纹*/
    public static final String inputFingprinTag = "inputFingprinTag:";

    /**
     * The value begins with "dele" although the constant's name does not, so search by value when
     * tracing where it is matched.
     */
    public static final String FingprinTag = "deleFingprinTag:";

    public static final String AddFingprinTag = "AddFingprinTag:";
    /**密码*/
    public static final String AddPasswordTag = "AddPasswordTag:";

    public static final String DelPasswordTag = "DelPasswordTag:";

    public static final String PasswordMode = "SetPasswordModeTag:";

    //布防
    public static final String SafeMode = "SetSafeModeTag:";

    //红外感应、红外预警、预警时间

    public static final String IrMonitor = "SetIrMonitorTag:";

    public static final String IrWarning = "SetIrWarningTag:";

    public static final String IrWarningTime = "SetIrWarningTimeTag:";

    //开门通知
   public static final String OpenDoor = "SetOpenDoorRecordTag:";

    public static final String TEARDOWN = "TEARDOWN:";
    //切换摄像头模式
    public static final String fillLight = "SETCAMERAMODE:";
    //修改声音
    public static final String SETVOLUME = "SETVOLUME:";
    //手指输入取消
    public static final String CANCELINPUTFINGER = "CANCELINPUTFINGER:";
}
