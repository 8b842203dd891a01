/*
 * Read-only coin history row, Serializable so a list of rows can be serialized as one value.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One coin record of getKakaCoinInfo (infos): what the coins were for, when, and how many (in
 * tenths of a coin, signed).
 */
public class KakaCoin implements Serializable {

    @Expose
    private String title;
    @Expose
    private String createTime;
    @Expose
    private int coinNum;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Signed tenths: -15 is 1.5 coins taken away, 20 is 2 coins added.
     */
    public int getCoinNum() {
        return coinNum;
    }
}
