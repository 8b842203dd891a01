/*
 * A bank choice that is parsed from the bank list and then carried between screens. It is
 * Serializable so it can be the "selected" extra. Its setters let a choice also be built by hand.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A bank supported for online-bank bill import (getMoXieBankList "list"). It is passed between
 * screens as the "selected" extra.
 */
public class MoxieBankInfo implements Serializable {

    @Expose
    private String bankCode;
    @Expose
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
