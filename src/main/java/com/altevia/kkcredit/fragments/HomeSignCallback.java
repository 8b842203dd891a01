/*
 * Handles the sign-in response. When isSuccess is "1", it shows a coin popup over the home layout
 * with the user's sign text and sets canSign to 0. Success and failure both call setLoading(true)
 * on the client and clear the user's signing flag.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CoinPopWindow;

class HomeSignCallback implements ResponseCallback {

    private final HomeFragment fragment;

    HomeSignCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        String isSuccess = JsonUtils.getString(responseBody, "isSuccess");
        JsonUtils.getString(responseBody, "displayInfo");
        // Any other value, including a missing field, shows no popup and leaves canSign unchanged.
        if ("1".equals(isSuccess)) {
            CoinPopWindow coinPopWindow = new CoinPopWindow(fragment.activity);
            coinPopWindow.showCoinPopWindow(fragment.rlHome, fragment.userInfo.getDoSignString());
            fragment.userInfo.setCanSign(0);
        }
        // These two resets run whether or not the sign-in succeeded.
        fragment.httpClient.setLoading(true);
        fragment.userInfo.setIsSigning(false);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showError(fragment.activity, msg);
        fragment.httpClient.setLoading(true);
        fragment.userInfo.setIsSigning(false);
    }
}
