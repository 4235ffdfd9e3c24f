package com.bribevex.android.jwlandroidlib.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the lock cloud: the encrypted "param" of each request, the body
 * of a reply, and the UDP bodies. The key is the given bytes, padded with zeros or cut to 16.
 */
public class AesCipherUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * "k1=v1&k2=v2", in the map's order.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static String encryptStringToBase64(String key, String plain) {
        byte[] out = encryptAesBytes(key.getBytes(UTF_8), plain.getBytes(UTF_8));
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Null when the text is not Base64 or does not decrypt with the key.
     */
    public static String decryptStringFromBase64(String key, String base64) {
        try {
            byte[] out = decryptAesBytes(key.getBytes(UTF_8), Base64.decode(base64.trim(), Base64.DEFAULT));
            return out == null ? null : new String(out, UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] encryptAesBytes(byte[] key, byte[] data) {
        return aes(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptAesBytes(byte[] key, byte[] data) {
        return aes(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
