/*
 * Gson maps the coin summary, the game list and the coin history of one reply into this object;
 * lists are null when their keys are absent.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getKakaCoinInfo.
 */
public class KKCoinInfo {
    /**
     * Coin count in tenths.
     */
    @Expose
    private int numKKCoins;
    /**
     * Deductible money in tenths of a yuan.
     */
    @Expose
    private int offsetMoney;
    @Expose
    private List<KakaGame> games;
    @Expose
    private List<KakaCoin> infos;

    /**
     * Divide by ten for display: 25 means 2.5 coins.
     */
    public int getNumKKCoins() {
        return numKKCoins;
    }

    /**
     * Same tenths scale: 35 means 3.5 yuan.
     */
    public int getOffsetMoney() {
        return offsetMoney;
    }

    public List<KakaGame> getGames() {
        return games;
    }

    public List<KakaCoin> getInfos() {
        return infos;
    }
}
