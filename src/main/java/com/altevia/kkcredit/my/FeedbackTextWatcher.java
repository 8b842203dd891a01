/*
 * Re-evaluates after every edit. TextUtils.isEmpty is true only for null or zero length, so text
 * made only of spaces still enables submit.
 */
package com.altevia.kkcredit.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the feedback submit button only while the description field holds text.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setSubmitEnabled(!TextUtils.isEmpty(s));
    }
}
