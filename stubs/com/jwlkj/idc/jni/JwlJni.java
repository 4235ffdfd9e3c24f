/*
 * A plain stand-in for the lock vendor's native video codec (libJwlJni, a device-side library
 * that is not served): it loads nothing and decodes nothing, so the call screen runs without
 * showing a picture.
 */
package com.jwlkj.idc.jni;

public class JwlJni {

    public static void init() {
    }

    public static void openH264(int width, int height) {
    }

    /**
     * No frame is decoded: the result is empty.
     */
    public static byte[] decodeVideo(byte[] frame, int length) {
        return new byte[0];
    }
}
