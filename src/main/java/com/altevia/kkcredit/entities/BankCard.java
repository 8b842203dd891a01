/*
 * Serializable description of one bank card: bank key, icon URL, full and short bank names, full
 * card number, card kind, holder, and a separately stored tail number. Each field is exposed to
 * Gson with a plain getter and setter. CCardFinancialInfo nests one of these for each credit-card
 * record.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BankCard implements Serializable {

    @Expose
    private String bankKey;
    @Expose
    private String iconUrl;
    @Expose
    private String bankName;
    @Expose
    private String bankShortName;
    /**
     * bankCardNo and bankCardLastNo are independent; setting one does not update the other, so
     * whatever fills this object has to keep them consistent.
     */
    @Expose
    private String bankCardNo;
    @Expose
    private String cardKind;
    @Expose
    private String holder;
    @Expose
    private String bankCardLastNo;

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    /**
     * The icon URL is stored as given; unlike BankCardDeductReceive, this class derives no logo
     * address from bankKey.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    /**
     * 获取银行卡尾号
     */
    public String getBankCardLastNo() {
        return bankCardLastNo;
    }

    /**
     * 设置银行卡尾号
     */
    public void setBankCardLastNo(String bankCardLastNo) {
        this.bankCardLastNo = bankCardLastNo;
    }
}
