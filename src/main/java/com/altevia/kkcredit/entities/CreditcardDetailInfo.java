/*
 * Read-only card account of the report, with its limit, used amount and overdue month counts, all
 * as ints. It is Serializable because CreditCardInfo carries a list of these into an extra.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One credit card account of the credit report.
 */
public class CreditcardDetailInfo implements Serializable {
    @Expose
    private String name;
    @Expose
    private int limit;
    @Expose
    private int limitUsed;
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

    public String getName() {
        return name;
    }

    /**
     * An int, like limitUsed, so the two compare directly.
     */
    public int getLimit() {
        return limit;
    }

    public int getLimitUsed() {
        return limitUsed;
    }

    public int getOverdueMQty() {
        return overdueMQty;
    }

    public int getQverdue90MQty() {
        return qverdue90MQty;
    }
}
