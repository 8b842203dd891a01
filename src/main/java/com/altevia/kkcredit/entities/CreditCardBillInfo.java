/*
 * One monthly bill. Its summary comes from the card detail reply, and its line items are attached
 * afterwards through setData, so until then getData may be null.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One monthly bill in the list of creditCard/getCreditCardDetail. data is filled later from
 * creditCard/queryBillExpense.
 */
public class CreditCardBillInfo {
    @Expose
    private String billId;
    /**
     * yyyy-MM-dd.
     */
    @Expose
    private String billDate;
    @Expose
    private List<BillDataInfo> data;

    public String getBillId() {
        return billId;
    }

    public String getBillDate() {
        return billDate;
    }

    public List<BillDataInfo> getData() {
        return data;
    }

    /**
     * The only setter; the caller replaces the items with the second reply's list.
     */
    public void setData(List<BillDataInfo> data) {
        this.data = data;
    }
}
