/*
 * MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, high nibble first; null gives
 * null.
 */
package com.hailuoguniang.app.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public final class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits; null stays null.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The byte is signed, so the shift keeps its sign bits and the mask drops them:
                // 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f is 10, which picks 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
