/*
 * Fills the enhance-credit screen's channel list from a reply. It reads the "channelList" JSON
 * string and parses it into ChannelEntity objects stored on the activity. It asks the activity to
 * build views only when at least one entry came back. Failures only show a toast.
 */
package com.altevia.kkcredit.business;

import android.text.TextUtils;

import com.altevia.kkcredit.entities.ChannelEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ChannelListCallback implements ResponseCallback {
    final EnhanceCreditActivity activity;

    ChannelListCallback(EnhanceCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        String channelListJsonStr = JsonUtils.getString(result, "channelList");
        // A missing or empty string leaves activity.channelList unchanged and adds no views.
        if (!TextUtils.isEmpty(channelListJsonStr)) {
            activity.channelList = JsonUtils.fromJsonList(channelListJsonStr,
                    ChannelEntity.class);
            if (activity.channelList != null && activity.channelList.size() > 0) {
                activity.addChannelViews();
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        ToastUtils.show(activity, errorInfo);
    }

}
