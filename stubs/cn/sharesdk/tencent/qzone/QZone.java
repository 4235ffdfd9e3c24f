/*
 * Plain stand-in for ShareSDK's QZone platform (a share and sign-in service that cannot run here):
 * only its name, which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
