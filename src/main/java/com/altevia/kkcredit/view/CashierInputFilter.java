/*
 * Vets each edit to an amount field: only digits and points pass, with at most one point and two
 * decimals, no leading 0 or point, and a value no higher than 100000000. Returning "" drops the
 * typed text, while returning the replaced span of dest puts that span back, undoing the edit.
 */
package com.altevia.kkcredit.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台输入框过滤器
 * 输入值不能超过100000000，且最多只能有两位小数
 */
public class CashierInputFilter implements InputFilter {
    
    /**
     * The star also matches an empty string, and a pasted source with several points passes here
     * but then fails parsing below.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    
    private static final int MAX_VALUE = 100000000;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();

            // An empty source is a deletion; returning "" lets it through.
            if (TextUtils.isEmpty(sourceText))
                    return "";

            Matcher matcher = mPattern.matcher(source);
            if (destText.contains(POINTER)) { // 若已有小数点的情况下，只能输入数字
                if (!matcher.matches()) {
                        return "";
                } else {
                        if (POINTER.equals(sourceText)) { // 已有小数点的情况下只能输入一个小数点
                                return "";
                        }
                        // 小数点后只能输入两位
                        int index = destText.indexOf(POINTER);
                        // With "12.34" and an edit after the point, 3 decimals would result, which
                        // exceeds 2, so the input is refused.
                        int length = dstart > index
                                ? destText.length() - index - 1 - (dend - dstart) + sourceText.length() : 0;
                        if (length > POINTER_LENGTH) {
                                return dest.subSequence(dstart, dend);
                        }
                        
                }
            } else { // 未输入小数点的情况下，可以输入小数点和数字
                if (!matcher.matches()) {
                        return "";
                } else if (POINTER.equals(sourceText) || ZERO.equals(sourceText)) {
                        // Applies only when dest is empty, so a 0 typed after other characters is
                        // accepted.
                        if (TextUtils.isEmpty(destText)) { // 首个字符不能为0或.
                                return "";
                        }
                }
            }
            double newValue;
            try {
                    // The value is judged as if source were appended to the end of dest, wherever
                    // the cursor is; e.g. "99999999" plus "9" gives 999999999, above the limit, so
                    // the edit is undone.
                    newValue = Double.parseDouble(destText + sourceText);
            } catch (NumberFormatException e) {
                    return dest.subSequence(dstart, dend);
            }
            if (newValue > MAX_VALUE) {
            	return dest.subSequence(dstart, dend);
            }
            return dest.subSequence(dstart, dend) + sourceText;
    }

}
