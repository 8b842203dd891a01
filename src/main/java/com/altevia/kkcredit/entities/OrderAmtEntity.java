/*
 * Read-only reply giving the amount due now, its period and the pay methods offered.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of userPay/getOrderAmt: the amount due now for the first order. payAmt is a number in a
 * String; callers parse it before comparing it with OrdersEntity.getPayAmt().
 */
public class OrderAmtEntity {

    @Expose
    private boolean operationResult;
    @Expose
    private String payAmt;
    @Expose
    private String periodNo;
    @Expose
    private List<PayMethodEntity> payMethodEnum;

    public boolean isOperationResult() {
        return operationResult;
    }

    /**
     * Parse before comparing: Double.parseDouble("100.00") equals an OrdersEntity payAmt of 100.0,
     * while comparing the strings "100.00" and "100.0" would not match.
     */
    public String getPayAmt() {
        return payAmt;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    /**
     * Null when the key is missing; each entry's payMethod code selects the channel.
     */
    public List<PayMethodEntity> getPayMethodEnum() {
        return payMethodEnum;
    }
}
