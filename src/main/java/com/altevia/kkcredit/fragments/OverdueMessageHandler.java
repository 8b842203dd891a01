/*
 * On a countdown time-out message, refetches the financial info and restarts the countdown, but
 * only while the fragment still holds a countdown.
 */
package com.altevia.kkcredit.fragments;

import android.os.Handler;
import android.os.Message;

import com.altevia.kkcredit.view.AuthCodeCountDown;

class OverdueMessageHandler extends Handler{

    private final OverdueFragment fragment;

    OverdueMessageHandler(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case AuthCodeCountDown.MSG_TIME_OUT:
            // When countdown is null, the time-out message is ignored.
            if (fragment.countDown != null) {
                // Loading is set to false before requestFinancialInfo is called.
                fragment.apiClient.setLoading(false);
                fragment.requestFinancialInfo();
                // The countdown is cancelled before a new one is started, which resets it for the
                // next interval.
                fragment.cancelCountDown();
                fragment.startCountDown();
            }
            break;
        }
    }
}
