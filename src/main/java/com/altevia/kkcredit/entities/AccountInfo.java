/*
 * Read-only model of one housing fund account, filled by Gson with no setters. It is Serializable
 * so it can travel as an intent extra.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Housing fund account from getProvidentFundAcctDetail (accountInfo). Passed to
 * AccFundAccountActivity as the "account" extra.
 */
public class AccountInfo implements Serializable {
    @Expose
    private double balance;
    @Expose
    private double monthPay;
    @Expose
    private int runningMonths;
    @Expose
    private String name;
    @Expose
    private String status;
    @Expose
    private String accountNo;
    @Expose
    private String openDate;
    @Expose
    private String latestDate;
    @Expose
    private String company;

    public double getBalance() {
        return balance;
    }

    public double getMonthPay() {
        return monthPay;
    }

    public int getRunningMonths() {
        return runningMonths;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getLatestDate() {
        return latestDate;
    }

    public String getCompany() {
        return company;
    }
}
