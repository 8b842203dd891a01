/*
 * Checks helpers that need no server: MoneyUtil parsing and rounding, EncryptUtils Base64, what
 * CashierInputFilter lets through as an amount is typed, and CardNoEditText grouping, with
 * Robolectric supplying the Android classes.
 */
package com.altevia.kkcredit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.altevia.kkcredit.view.CardNoEditText;
import com.altevia.kkcredit.view.CashierInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first commit's own rules: rounding, Base64, the amount input filter and card-number grouping.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void parsesAndRoundsMoney() {
        assertEquals(1.24, MoneyUtil.parseRoundedDouble("1.236", 2), 0);
        // A negative scale still rounds to a whole number: 1.5 gives 2.0; empty or non-numeric
        // text reads as 0.
        assertEquals(2.0, MoneyUtil.parseRoundedDouble("1.5", -1), 0);
        assertEquals(0.0, MoneyUtil.parseRoundedDouble("", 2), 0);
        assertEquals(0.0, MoneyUtil.parseRoundedDouble("abc", 2), 0);
        assertEquals(0, MoneyUtil.parseIntSafe("x1"));
    }

    @Test
    public void base64RoundTripAndEmptyInput() {
        String encoded = EncryptUtils.encodeBase64("密码pwd123");
        assertEquals("密码pwd123", EncryptUtils.decodeBase64(encoded));
        // Empty input encodes to null, and null decodes to null.
        assertNull(EncryptUtils.encodeBase64(""));
        assertNull(EncryptUtils.decodeBase64(null));
    }

    /** What the filter lets through when source is typed at the end of dest. */
    private static String type(String dest, String source) {
        SpannableString d = new SpannableString(dest);
        // Inserts source at the end of dest (dstart = dend = its length); an empty result means
        // refused, the source handed back means let through.
        return new CashierInputFilter().filter(source, 0, source.length(), d, dest.length(), dest.length()).toString();
    }

    @Test
    public void amountFilterRefusesLeadingZeroThirdDecimalAndTooLarge() {
        // A leading 0 or point is refused, 125 passes, 12.345 would have three decimals, 12.3. two
        // points, the ten-digit 1000000001 is too large, and a letter is no digit.
        assertEquals("", type("", "0"));
        assertEquals("", type("", "."));
        assertEquals("5", type("12", "5"));
        assertEquals("", type("12.34", "5"));
        assertEquals("", type("12.3", "."));
        assertEquals("", type("100000000", "1"));
        assertEquals("", type("12", "a"));
        // A keyboard hands in a SpannableStringBuilder, and a digit may go in right after the point.
        CashierInputFilter filter = new CashierInputFilter();
        assertEquals("", filter.filter(new SpannableStringBuilder("."), 0, 1, new SpannableString("1.2"), 3, 3).toString());
        // At index 3 the 5 would make 12.534, three decimals, so it is refused.
        assertEquals("", filter.filter("5", 0, 1, new SpannableString("12.34"), 3, 3).toString());
    }

    @Test
    public void cardNumberIsGroupedByFourAndReadBackWithoutSpaces() {
        CardNoEditText cardNo = new CardNoEditText(RuntimeEnvironment.getApplication());
        cardNo.setText("622202020011223");
        // Fifteen digits show as 4-4-4-3 with spaces, and getValue strips them again.
        assertEquals("6222 0202 0011 223", cardNo.getText().toString());
        assertEquals("622202020011223", cardNo.getValue());
    }
}
