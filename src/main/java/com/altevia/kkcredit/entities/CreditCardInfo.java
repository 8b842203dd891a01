/*
 * Read-only summary of the report's credit card section: account counts by status, plus the
 * per-card details in data. It is Serializable so it can go into an extra, which also needs
 * CreditcardDetailInfo to be Serializable.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Credit card section of the credit report (creditCard). Passed to CreditCardInfoActivity.
 */
public class CreditCardInfo implements Serializable {
    @Expose
    private int totalQty;
    @Expose
    private int normalQty;
    @Expose
    private int overdueQty;
    @Expose
    private int qverdue90Qty;
    @Expose
    private String time;
    @Expose
    private List<CreditcardDetailInfo> data;

    public int getTotalQty() {
        return totalQty;
    }

    public int getNormalQty() {
        return normalQty;
    }

    public int getOverdueQty() {
        return overdueQty;
    }

    public int getQverdue90Qty() {
        return qverdue90Qty;
    }

    /**
     * The time is returned as the string sent, unparsed.
     */
    public String getTime() {
        return time;
    }

    public List<CreditcardDetailInfo> getData() {
        return data;
    }
}
