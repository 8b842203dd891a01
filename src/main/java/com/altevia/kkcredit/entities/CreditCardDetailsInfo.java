/*
 * Read-only wrapper holding the CCardFinancialInfo summary and the list of monthly bills, both as
 * parsed and null if missing.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of creditCard/getCreditCardDetail: the card summary and its monthly bills.
 */
public class CreditCardDetailsInfo {
    @Expose
    private CCardFinancialInfo financial;
    @Expose
    private List<CreditCardBillInfo> list;

    public CCardFinancialInfo getFinancial() {
        return financial;
    }

    public List<CreditCardBillInfo> getList() {
        return list;
    }
}
