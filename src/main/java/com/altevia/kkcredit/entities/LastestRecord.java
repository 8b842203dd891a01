/*
 * Read-only record of the newest fund payment. Dates stay strings, and money is a double, so sums
 * of several payments can pick up binary rounding error.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Latest housing fund payment of getProvidentFundAcctDetail (latestRecord).
 */
public class LastestRecord {
    @Expose
    private String name;
    @Expose
    private String date;
    @Expose
    private String targetDate;
    @Expose
    private double money;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public double getMoney() {
        return money;
    }
}
