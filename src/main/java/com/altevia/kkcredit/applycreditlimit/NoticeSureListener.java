/*
 * Confirm handler for NoticeDialog that calls startCamera on UserInfoFragment with 4011 when the
 * user accepts the notice.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.view.NoticeDialog;

class NoticeSureListener implements NoticeDialog.onSureListener {

    final UserInfoFragment fragment;

    NoticeSureListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSure() {
        fragment.startCamera(4011);
    }

}
