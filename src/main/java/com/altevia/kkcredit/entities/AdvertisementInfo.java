/*
 * Banner model with an image, an id and a tap target. The public constructor builds the local
 * placeholder banners, while real banners come from parsing the reply.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One home banner from getNewsList (the body is a JSON array of these). Serializable because the
 * list and single banners are passed in bundles.
 */
public class AdvertisementInfo implements Serializable {
    @Expose
    private String imageUrl;
    /**
     * Banner id; the placeholder banners use their index. Not read by the app.
     */
    @Expose
    private int id;
    /**
     * Page opened when the banner is tapped; empty for the placeholders.
     */
    @Expose
    private String newsUrl;

    public AdvertisementInfo(String imageUrl, int id, String newsUrl) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.newsUrl = newsUrl;
    }

    /**
     * The image address is returned as given. There is no setter, so a banner never changes after
     * it is built.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }
}
