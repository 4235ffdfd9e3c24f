/*
 * Plain stand-in for ShareSDK's Wechat platform (a share and sign-in service that cannot run here):
 * only its name, which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
