/*
 * Read-only bill line. Date, text and amount all stay strings exactly as sent, so callers format
 * or parse them themselves.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One line item of a card bill (list of creditCard/queryBillExpense).
 */
public class BillDataInfo {

    @Expose
    private String transDate;
    @Expose
    private String description;
    @Expose
    private String amount;

    public String getTransDate() {
        return transDate;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
