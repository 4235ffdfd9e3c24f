package com.bribevex.android.jwlandroidlib.utils;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;

/**
 * Byte helpers of the UDP packets (numbers are big-endian, as the packet header's length).
 */
public class Encryption {

    public static byte[] getBytes(byte[] src, int off, int len) {
        byte[] out = new byte[len];
        System.arraycopy(src, off, out, 0, len);
        return out;
    }

    /**
     * One unsigned byte.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[0] & 0xFF;
    }

    /**
     * Four bytes, high byte first.
     */
    public static int byteArrayToInt2(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /**
     * AES with the session key UdpConfig.keyByte.
     */
    public static byte[] encrypt(byte[] data) throws Exception {
        byte[] out = AesCipherUtils.encryptAesBytes(UdpConfig.keyByte, data);
        if (out == null) {
            throw new Exception("encrypt failed");
        }
        return out;
    }
}
