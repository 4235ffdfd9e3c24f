/*
 * Plain stand-in for ShareSDK's WechatMoments platform (a share and sign-in service that cannot run here):
 * only its name, which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
