/*
 * Read-only game entry; closingDate stays text and both URLs stay raw strings, so any parsing or
 * checking of them happens in the caller.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One game of getKakaCoinInfo (games).
 */
public class KakaGame {
    @Expose
    private String title;
    @Expose
    private String closingDate;
    @Expose
    private String imageUrl;
    @Expose
    private String gameUrl;

    public String getTitle() {
        return title;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
