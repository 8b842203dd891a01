/*
 * Stand-in for the Umeng share SDK (not served by any registry). The social apps it hands shares
 * to are not on this machine, so share() closes the SDK's dialog and reports the share as handed
 * on (onResult) to the callback.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Title, text, URL and media are kept unread and onError or onCancel never fire; Umeng's SDK
     * shares that content and may report either.
     */
    public void share() {
        if (Config.dialog != null && Config.dialog.isShowing()) {
            Config.dialog.dismiss();
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
