/*
 * Read-only model of one channel card, filled by Gson with no setters. Its status and target page
 * are codes held as plain strings rather than enums.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One limit-raising channel from getIncreaseLimitChannel (channelList).
 */
public class ChannelEntity {
    @Expose
    private String iconUrl;
    @Expose
    private String channelName;
    /**
     * HTML text.
     */
    @Expose
    private String description;
    /**
     * Recommendation level, shown as a rating.
     */
    @Expose
    private float recLevel;
    /**
     * "1" can raise, "2" raised, "3" coming soon.
     */
    @Expose
    private String channelStatus;
    @Expose
    private boolean usedStatus;
    /**
     * Target page: home, housingFund, socialSecurity, credit or JDTBPage.
     */
    @Expose
    private String gotoPage;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public float getRecLevel() {
        // A float, so a fractional level such as 3.5 is kept.
        return recLevel;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public boolean isUsedStatus() {
        // Separate from channelStatus; the boolean is passed through here without interpretation.
        return usedStatus;
    }

    public String getGotoPage() {
        return gotoPage;
    }
}
