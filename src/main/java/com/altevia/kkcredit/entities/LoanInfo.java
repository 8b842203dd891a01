/*
 * Summary counts plus per-account rows of the loan section. It stays Serializable together with
 * LoanDetailInfo, because the whole object, list included, is serialized when it is passed to
 * LoanInfoActivity.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Loan section of the credit report (loanInfo). Passed to LoanInfoActivity.
 */
public class LoanInfo implements Serializable {
    @Expose
    private int totalQty;
    @Expose
    private int normalQty;
    @Expose
    private int overdueQty;
    @Expose
    private int qverdue90Qty;
    @Expose
    private List<LoanDetailInfo> data;

    /**
     * Counts are taken as sent. Nothing here checks that normalQty and overdueQty add up to
     * totalQty, or that they match data.size().
     */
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

    public List<LoanDetailInfo> getData() {
        return data;
    }
}
