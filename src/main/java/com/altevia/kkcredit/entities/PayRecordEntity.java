/*
 * Read-only fund payment row, serialized together with its year group in PayRecordsEntity.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One provident-fund payment line of a year (PayRecordsEntity.data).
 */
public class PayRecordEntity implements Serializable {

    @Expose
    private String date;
    /**
     * Kept as raw text; this class gives none of its values a meaning.
     */
    @Expose
    private String paymentFlag;
    /**
     * money is a double but acctBalance stays a String, so the balance must be parsed before any
     * arithmetic with it.
     */
    @Expose
    private double money;
    @Expose
    private String acctBalance;
    @Expose
    private String targetDate;
    @Expose
    private String name;
    @Expose
    private String description;

    public String getDate() {
        return date;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public double getMoney() {
        return money;
    }

    public String getAcctBalance() {
        return acctBalance;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
