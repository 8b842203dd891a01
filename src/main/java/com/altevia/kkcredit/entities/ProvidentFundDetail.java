/*
 * Gson fills the whole fund reply: account summary, fetch time, newest payment and the payment
 * history grouped by year.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getProvidentFundAcctDetail. operationResult false means no fund data is stored yet.
 */
public class ProvidentFundDetail {

    @Expose
    private boolean operationResult;
    @Expose
    private AccountInfo accountInfo;
    @Expose
    private String getTime;
    @Expose
    private LastestRecord latestRecord;
    @Expose
    private String cityCode;
    @Expose
    private List<PayRecordsEntity> payRecord;

    /**
     * When this is false, keys the reply leaves out stay null, so the nested getters need null
     * checks.
     */
    public boolean isOperationResult() {
        return operationResult;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * This is the plain getter of a field named getTime, and Gson maps the JSON key getTime to
     * that field.
     */
    public String getGetTime() {
        return getTime;
    }

    public LastestRecord getLatestRecord() {
        return latestRecord;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * One entry per year, in the order the server sent them.
     */
    public List<PayRecordsEntity> getPayRecord() {
        return payRecord;
    }
}
