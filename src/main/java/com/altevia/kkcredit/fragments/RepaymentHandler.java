/*
 * Handles countdown messages for RepaymentFragment: on AuthCodeCountDown.MSG_TIME_OUT, and only
 * while a countdown exists, it turns the loading indicator off, refreshes financial info, then
 * stops and restarts the countdown. Other message codes are ignored.
 */
package com.altevia.kkcredit.fragments;

import android.os.Handler;
import android.os.Message;

import com.altevia.kkcredit.view.AuthCodeCountDown;

class RepaymentHandler extends Handler {
    private final RepaymentFragment fragment;

    RepaymentHandler(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case AuthCodeCountDown.MSG_TIME_OUT:
                if (fragment.countDown != null) {
                    fragment.apiClient.setShowLoading(false);
                    fragment.refreshFinancialInfo();
                    fragment.stopCountDown();
                    fragment.startCountDown();
                }
                break;
        }
    }
}
