/*
 * Stops the username field from editing a masked stored number character by character.
 * onTextChanged records the new text on the activity. When a stored number exists and the text
 * still contains "****", afterTextChanged keeps only the characters typed beyond the stored
 * number's length, or empties the field, and then clears loginName.
 */
package com.altevia.kkcredit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 监听输入框的输入,要确保在****Phone字符串的情况,删除正确的字符
 */
class UsernameWatcher implements TextWatcher {

    private final LoginActivity activity;
    UsernameWatcher(LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.inputSequence = s;

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a stored number, or with an empty field, there is no mask to remove.
        if (TextUtils.isEmpty(activity.loginName) || TextUtils.isEmpty(s.toString())) {
            return;
        }
        String str = s.toString();
        if (str.indexOf("****") != -1) {
            // 去掉带掩码的号码,只保留新输入的字符
            if (activity.inputSequence.length() > activity.loginName.length()) {
                // For example, with an 11-character stored number and 12 characters in the field,
                // the first 11 are dropped and the single new character stays, with the cursor
                // after it.
                activity.inputSequence = activity.inputSequence.subSequence(activity.loginName.length(), activity.inputSequence.length());
                activity.loginEdtUsername.setText(activity.inputSequence );
                activity.loginEdtUsername.setSelection(activity.inputSequence .length());
            } else {
                activity.loginEdtUsername.setText("");
            }

            // With loginName empty, later edits return at the first check, and onClick takes the
            // typed text as the number.
            activity.loginName = "";

        }
    }
}
