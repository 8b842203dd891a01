/*
 * Value object for a bank: equals and hashCode both use name and key, so it works with contains,
 * removeAll and hash-based collections.
 */
package com.altevia.kkcredit.entities;

import android.text.TextUtils;

/**
 * A bank reduced to name and key, so BankServiceActivity can split the banks into the user's own
 * and the others with contains/removeAll.
 */
public class CommonBankCardEntity {
    private String bankName;
    private String bankKey;

    public CommonBankCardEntity(String bankName, String bankKey) {
        this.bankName = bankName;
        this.bankKey = bankKey;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Two entries are the same bank when both name and key match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonBankCardEntity)) {
            return false;
        }
        CommonBankCardEntity other = (CommonBankCardEntity) o;
        // TextUtils.equals treats two nulls as equal, so entries with a missing name or key still
        // match each other.
        return TextUtils.equals(bankName, other.bankName) && TextUtils.equals(bankKey, other.bankKey);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, which keeps hashCode consistent with equals. The 31 multiplier
        // is the usual way of mixing the two fields.
        int result = bankName != null ? bankName.hashCode() : 0;
        return 31 * result + (bankKey != null ? bankKey.hashCode() : 0);
    }
}
