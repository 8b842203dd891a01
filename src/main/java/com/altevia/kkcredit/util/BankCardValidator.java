/*
 * Static format checks for user input: mainland mobile numbers, bank card numbers, e-mail
 * addresses and passwords. The patterns are compiled once into static fields, and every check
 * answers false for null instead of throwing. Card numbers must pass both the 13 to 19 digit
 * pattern and a Luhn checksum. isValid routes text containing "@" to the e-mail check and anything
 * else to the card check, and the several mobile-number methods all delegate to isMobileNo.
 */
package com.altevia.kkcredit.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 银行卡号、手机号、邮箱、密码格式校验
 */
public class BankCardValidator {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 银行卡号：13 到 19 位数字 */
    private static final Pattern CARD_NO = Pattern.compile("^\\d{13,19}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 密码：6 到 16 位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 银行卡号校验：13 到 19 位数字且通过 Luhn 校验
     */
    public static boolean isValidCardNo(String cardNo) {
        // The pattern runs first so that every character below is an ASCII digit (charAt minus '0'
        // is 0 to 9) and the length is already 13 to 19.
        if (cardNo == null || !CARD_NO.matcher(cardNo).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Luhn walk from the rightmost digit: the check digit itself is not doubled, then every
        // second digit to its left is.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    // Subtracting 9 from a doubled digit equals adding its two decimal digits, for
                    // example 7 doubled is 14, and 1 + 4 = 14 - 9 = 5.
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // For example 4111111111111111 gives eight undoubled 1s (8), seven doubled 1s (14) and the
        // leading 4 doubled (8), a sum of 30, so it passes.
        return sum % 10 == 0;
    }

    /**
     * 邮箱格式校验
     */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Called both for e-mail addresses and for card numbers: text with "@" is checked as an
     * e-mail address, anything else as a card number.
     */
    public static boolean isValid(String value) {
        // && binds tighter than ?:, so null takes the card branch, where isValidCardNo returns
        // false.
        return value != null && value.contains("@") ? isValidEmail(value) : isValidCardNo(value);
    }

    /**
     * 大陆手机号校验
     */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileNo(mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        return isMobileNo(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNo(mobile);
    }

    /**
     * 密码格式校验：6 到 16 位字母或数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both give false here; text made only of
     * spaces counts as not empty.
     */
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
