/*
 * Click listener bound to one channel entry. A tap forwards that channel's target page to
 * EnhanceCreditActivity.handleNavigation, so each channel needs its own instance.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import com.altevia.kkcredit.entities.ChannelEntity;

class EnhanceChannelClickListener implements View.OnClickListener {
    final EnhanceCreditActivity activity;
    final ChannelEntity channel;

    EnhanceChannelClickListener(EnhanceCreditActivity enhanceCreditActivity, ChannelEntity channelEntity) {
        activity = enhanceCreditActivity;
        channel = channelEntity;
    }

    @Override
    public void onClick(View v) {
        activity.handleNavigation(channel.getGotoPage());
    }
}
