/*
 * Plain stand-in for ShareSDK's Facebook platform (a share and sign-in service that cannot run here):
 * only its name, which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
 */
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
