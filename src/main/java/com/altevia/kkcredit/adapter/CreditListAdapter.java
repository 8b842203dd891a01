/*
 * Reuses BankCardAdapter's rows and changes only whether rows react to taps. One flag, fixed at
 * construction, enables every row for credit cards and disables every row for debit cards.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;

import com.altevia.kkcredit.entities.BankCardEntity;

import java.util.List;

/**
 * Card rows of CreditListFragment, drawn like BankCardAdapter. Credit card rows can be tapped to
 * start a repayment; debit card rows only show the card.
 */
public class CreditListAdapter extends BankCardAdapter {

    private boolean isCredit;

    public CreditListAdapter(Context context, List<BankCardEntity> bankCards, boolean isCredit) {
        super(context, bankCards);
        this.isCredit = isCredit;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Gives the same answer as isEnabled, so the list's all-enabled shortcut agrees with the
        // per-row check.
        return isCredit;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows show no press feedback and reach no item click listener.
        return isCredit;
    }
}
