/*
 * Lower-case hex digests through MessageDigest: encode gives MD5 (32 characters) and digest gives
 * SHA-1 (40 characters), both over the UTF-8 bytes of the text. A null text throws
 * NullPointerException.
 */
package com.altevia.kkcredit.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encodings: passwords and request signatures are sent as MD5, timestamps inside a
 * signature as SHA-1, both in lower-case hex.
 */
public class PasswordEncoder {

    public static String encode(String text) {
        return hex("MD5", text);
    }

    public static String digest(String text) {
        return hex("SHA-1", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            // The text is hashed as UTF-8 so the same string gives the same digest on every
            // device, whatever its default charset.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // & 0xff turns the signed byte into 0 to 255 and %02x pads to two digits, for
                // example -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5, SHA-1 and UTF-8 are required on every Java platform, so this is not expected to
            // happen; it is rethrown unchecked to keep the callers free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
