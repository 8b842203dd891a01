/*
 * Follows the picture-analysis request of UserInfoFragment: any response turns the request dialog
 * back on, and a failure also counts a retry and calls retryPictureAnalysis again.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.callback.ResponseCallback;

class UserInfoCallback implements ResponseCallback {

    final UserInfoFragment fragment;

    UserInfoCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        fragment.httpClient.setShowDialog(true);
    }

    @Override
    public void onFailure(String s) {
        // retryCount is raised before the retry, so retryPictureAnalysis sees the new count.
        fragment.retryCount++;
        fragment.httpClient.setShowDialog(true);
        fragment.retryPictureAnalysis();
    }

}
