/*
 * Validates an 18-character mainland identity number in three stages that each reject early: the
 * pattern (17 digits plus a digit or X), the embedded birth date at characters 6 to 13, and the
 * weighted check character at the end. isValid is a plain alias for isValidIdCard.
 */
package com.altevia.kkcredit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证号校验（18 位）
 */
public class IdCardUtil {

    /**
     * Exactly 17 digits followed by a digit or X in either case, so 15-digit numbers are rejected.
     */
    private static final Pattern ID_NO = Pattern.compile("^\\d{17}[\\dXx]$");
    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位身份证号校验：格式、出生日期（不晚于今天）和末位校验码
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !ID_NO.matcher(idCard).matches()) {
            return false;
        }
        // Characters 6 to 13 are read as yyyyMMdd; non-lenient parsing makes an impossible date
        // such as 20230230 throw ParseException, which returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // Accepts birth dates from 1900-01-01 up to the current moment, so a future date
            // fails.
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees the first 17 characters are digits, so charAt minus '0' gives
            // 0 to 9 for each weight.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0 to 10 indexes CHECK_CODES, for example a remainder of 2 requires 'X';
        // toUpperCase lets a lower-case x pass too.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    public static boolean isValid(String idCard) {
        return isValidIdCard(idCard);
    }
}
