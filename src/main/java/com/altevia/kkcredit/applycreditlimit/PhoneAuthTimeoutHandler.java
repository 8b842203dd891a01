/*
 * Drives repeated polling on the phone-auth wait screen. Each countdown timeout message turns off
 * the request dialog and calls requestInitAmount(false). It then replaces the countdown, so the
 * next timeout repeats the cycle until ApplyProgressCallback leaves the page.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Handler;
import android.os.Message;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

class PhoneAuthTimeoutHandler extends Handler {

    final PhoneAuthWaitFragment fragment;

    PhoneAuthTimeoutHandler(PhoneAuthWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case AuthCodeCountDown.MSG_TIME_OUT:
                fragment.requester.setShowDialog(false);
                // A null countDown means counting has stopped, so the timeout is only logged and
                // no request is sent.
                if (fragment.countDown == null) {
                    LogUtils.debug(this.getClass(), "xcqw phoneAuth停止计时");
                } else {
                    fragment.requestInitAmount(false);
                    // Cancelling first keeps the restart from running alongside the old countdown.
                    fragment.cancelCountDown();
                    fragment.startCountDown();
                }
                break;
        }
    }

}
