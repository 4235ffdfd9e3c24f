/*
 * Plain stand-in for ShareSDK's QQ platform (a share and sign-in service that cannot run here):
 * only its name, which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
