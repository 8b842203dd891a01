/*
 * Read-only model of the credit decision with its award details and rate, filled by Gson with no
 * setters.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of getcredit: the credit decision, copied into UserInfo by the callers.
 */
public class CreditLimitEntity {
    @Expose
    private String awardStatus;
    @Expose
    private AwardCreditEntity awardCreditDto;
    @Expose
    private int countdown;
    @Expose
    private RateEntity rate;

    public String getAwardStatus() {
        return awardStatus;
    }

    public AwardCreditEntity getAwardCreditDto() {
        return awardCreditDto;
    }

    /**
     * An int; this class does not fix its unit.
     */
    public int getCountdown() {
        return countdown;
    }

    public RateEntity getRate() {
        return rate;
    }
}
