/*
 * Read-only refresh reply whose orders, rates and award values are copied into UserInfo. It is not
 * Serializable itself, though OrdersEntity and RateEntity are.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of refreshFinancialInfo; its values are copied into UserInfo.
 */
public class RefreshFinancialInfo {

    @Expose
    private List<OrdersEntity> orders;
    @Expose
    private RateEntity rate;
    @Expose
    private AwardCreditEntity awardCredit;
    @Expose
    private String awardStatus;

    public List<OrdersEntity> getOrders() {
        return orders;
    }

    public RateEntity getRate() {
        return rate;
    }

    public AwardCreditEntity getAwardCredit() {
        return awardCredit;
    }

    /**
     * Raw text; this class defines none of its values.
     */
    public String getAwardStatus() {
        return awardStatus;
    }
}
