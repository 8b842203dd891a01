/*
 * Applies decoded ID-card images through messages. A 5 sets positiveBitmap on the front view and a
 * 6 sets conBitmap on the back view, skipping any view that is null.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Handler;
import android.os.Message;

class UserInfoImageHandler extends Handler {

    final UserInfoFragment fragment;

    UserInfoImageHandler(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 5 and 6 match the side types used by IdCardUploadCallback; any other message code is
        // ignored.
        if (msg.what == 5) {
            if (fragment.imgPositiveSuccess != null)
                fragment.imgPositiveSuccess.setBackground(fragment.positiveBitmap);
        } else if (msg.what == 6) {
            if (fragment.imgConSuccess != null)
                fragment.imgConSuccess.setBackground(fragment.conBitmap);
        }
    }

}
