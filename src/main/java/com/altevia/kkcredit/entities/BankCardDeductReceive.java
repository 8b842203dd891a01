/*
 * Serializable bank-card record with Gson-exposed fields and two derived display values: a logo
 * address built from bankKey, and a tail label for the card number. Both helpers return an empty
 * string when their source field is null or empty, so views can bind them without null checks.
 */
package com.altevia.kkcredit.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.altevia.kkcredit.util.LogUtils;

import java.io.Serializable;

public class BankCardDeductReceive implements Serializable {

    public String getBankLogoUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an unset key yields "" rather than a path
        // that contains "null".
        if (TextUtils.isEmpty(bankKey))
        {
            return "";
        }
        return "http://www.lender.example/images/bank/" + bankKey + ".png";
    }

    public String getBankCardNoEnd4() {
        if (TextUtils.isEmpty(bankCardNo)) {
            return "";
        }
        // Formatting is passed to LogUtils.formatCardTail with the existing label and a tail
        // length of 4; the check above keeps a null number out of that call.
        return LogUtils.formatCardTail("尾号", bankCardNo, 4);
    }

    @Expose
    private String bankKey;
    @Expose
    private String iconUrl;
    /**
     * Typed as Object, so Gson fills it with whatever JSON kind arrives, such as a string, number,
     * list or map, and callers must check the type before using it.
     */
    @Expose
    private Object bankShortName;
    @Expose
    private String bankName;
    @Expose
    private String bankCardNo;
    @Expose
    private String cardKind;

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBankShortName(Object bankShortName) {
        this.bankShortName = bankShortName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getBankKey() {
        return bankKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Object getBankShortName() {
        return bankShortName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCardKind() {
        return cardKind;
    }

}
