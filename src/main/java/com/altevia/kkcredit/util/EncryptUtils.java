/*
 * Converts strings to and from Base64 through their UTF-8 bytes, using Android's Base64 with
 * DEFAULT flags. Both methods return null for null or empty input and when conversion fails, so
 * callers must check for null.
 */
package com.altevia.kkcredit.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class EncryptUtils {
    private static final int BUFFER_SIZE = 1024;

    /**
     * base64编码
     *
     * @param str 需要被编码的字符串
     * @return 编码后的字符串，输入为空或编码失败时为 null
     */
    public static String encodeBase64(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            byte[] btArray = str.getBytes("UTF-8");
            // DEFAULT flags wrap the encoded text with line breaks every 76 characters and add one
            // at the end, so the result can end in a newline.
            return new String(Base64.encode(btArray, 0, btArray.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * base64解码
     *
     * @param str 需要被解码的字符串
     * @return 解码后的字符串，输入为空或解码失败时为 null
     */
    public static String decodeBase64(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            byte[] btArray = str.getBytes("UTF-8");
            return new String(Base64.decode(btArray, 0, btArray.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
