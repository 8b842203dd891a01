/*
 * Edit field for amounts that inserts thousands separators as the user types. The watcher regroups
 * the text after every edit, puts the cursor back behind the same digit, and uses the formatting
 * flag to ignore the change event its own rewrite fires. Text that is not a plain unsigned number
 * is left untouched.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount input that divides the integer digits into groups of three with ",", e.g. typing
 * "12345.6" shows "12,345.6". Readers strip the commas before parsing.
 */
public class DivisionEditText extends EditText {

    /**
     * Set while the text is rewritten, so the watcher skips the change it caused itself.
     */
    private boolean formatting;

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new GroupingWatcher());
    }

    /**
     * Groups the integer part of a plain number ("123", "1234.", "1234.56"); any other text is
     * returned as it is.
     */
    private static String group(String text) {
        String plain = text.replace(",", "");
        // Empty text, signs, a leading dot and a second dot fail the match, e.g. "", "-5", ".5"
        // and "1.2.3" are returned unchanged.
        if (!plain.matches("\\d+(\\.\\d*)?")) {
            return text;
        }
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String decimal = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A comma goes before each position whose remaining digit count is a multiple of
            // three: "1234567" gets commas before indexes 1 and 4, giving "1,234,567".
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(integer.charAt(i));
        }
        return sb.append(decimal).toString();
    }

    private class GroupingWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            String text = s.toString();
            String grouped = group(text);
            if (grouped.equals(text)) {
                return;
            }
            // The cursor stays behind the same number of non-comma characters.
            int selection = getSelectionEnd();
            int kept = 0;
            for (int i = 0; i < selection && i < text.length(); i++) {
                if (text.charAt(i) != ',') {
                    kept++;
                }
            }
            int newSelection = 0;
            while (newSelection < grouped.length() && kept > 0) {
                if (grouped.charAt(newSelection) != ',') {
                    kept--;
                }
                newSelection++;
            }
            formatting = true;
            // replace fires afterTextChanged again from inside this call; the flag makes that
            // nested call return at once.
            s.replace(0, s.length(), grouped);
            formatting = false;
            // Clamped so that the cursor can never be set past the end of the text.
            setSelection(Math.min(newSelection, length()));
        }
    }
}
