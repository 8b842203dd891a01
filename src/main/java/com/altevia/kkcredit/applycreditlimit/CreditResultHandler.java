/*
 * Handles the message sent when the result animation ends. It stops the animation and then, only
 * if the fragment is still attached, opens the main screen with a getCredit flag.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.altevia.kkcredit.start.MainActivity;

class CreditResultHandler extends Handler {
    final CreditResultFragment fragment;

    CreditResultHandler(CreditResultFragment crf) {
        fragment = crf;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CreditResultFragment.MSG_ANIMATION_DONE:
                // The animation is stopped even when the fragment has already been detached.
                fragment.stopAnimation();
                // Fragment.startActivity throws when the fragment is not attached, so the launch
                // is skipped.
                if (!fragment.isAdded()) {
                    break;
                }
                Intent intent = new Intent(fragment.activity, MainActivity.class);
                intent.putExtra("getCredit", true);
                fragment.startActivity(intent);
                break;
        }
    }
}
