/*
 * Plain stand-in for ShareSDK's entry point (a share and sign-in service that cannot run here):
 * hands out a stand-in Platform for a platform name.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
