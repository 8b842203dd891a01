/*
 * Read-only loan account row of the credit report, held in LoanInfo.data and serialized along with
 * it.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One loan account of the credit report.
 */
public class LoanDetailInfo implements Serializable {
    @Expose
    private String type;
    @Expose
    private String name;
    @Expose
    private int amount;
    @Expose
    private int balance;
    /**
     * Months overdue.
     */
    @Expose
    private int overdueMQty;
    /**
     * Months more than 90 days overdue.
     */
    @Expose
    private int qverdue90MQty;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * amount and balance are whole ints. A missing key reads as 0, which cannot be told apart from
     * a real zero.
     */
    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    /**
     * Both counts are month counts; when a key is missing, its count is 0.
     */
    public int getOverdueMQty() {
        return overdueMQty;
    }

    public int getQverdue90MQty() {
        return qverdue90MQty;
    }
}
