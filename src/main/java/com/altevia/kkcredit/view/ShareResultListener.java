/*
 * Receives the Umeng share outcome for ShareBoard; the success, error and cancel callbacks all do
 * nothing, and the board reference is only stored.
 */
package com.altevia.kkcredit.view;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final ShareBoard shareBoard;

    ShareResultListener(ShareBoard shareBoard) {
        this.shareBoard = shareBoard;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }


}
