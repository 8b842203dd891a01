/*
 * Handles the home page advertisement response. On success it replaces the fragment's
 * advertisement list with the parsed one and builds the banner from it with the Standard
 * transition. On failure it shows the error and runs only initAdvertisements, so the banner is not
 * set up. Both paths end by calling setLoading(true) on the fragment's HTTP client.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.AdvertisementInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.JazzyViewPager;

class HomeAdCallback implements ResponseCallback {

    private final HomeFragment fragment;

    HomeAdCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        fragment.advertisements = JsonUtils.parseList(responseBody, AdvertisementInfo.class);
        // initAdvertisements runs on both paths; here it runs after the list field has been
        // replaced and before setupBanner reads it.
        fragment.initAdvertisements();
        fragment.setupBanner(JazzyViewPager.TransitionEffect.Standard, fragment.advertisements);
        fragment.httpClient.setLoading(true);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showError(fragment.getActivity(), msg);
        fragment.initAdvertisements();
        fragment.httpClient.setLoading(true);
    }
}
