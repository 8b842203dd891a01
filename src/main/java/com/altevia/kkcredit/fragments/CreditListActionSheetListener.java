/*
 * Handles the credit card action sheet in CreditListFragment: picking a listed card makes it the
 * fragment's selected card and rebuilds the list adapter over selectedCardList, while the button
 * after the last card starts the add-card flow with the intent given at construction. Dismissing
 * the sheet clears isActionSheetShowing whether or not it was cancelled.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.view.View;

import com.altevia.kkcredit.adapter.CreditListAdapter;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.view.ActionSheet;

class CreditListActionSheetListener implements ActionSheet.ActionSheetListener {
    private final CreditListFragment fragment;
    private final Intent intent;

    CreditListActionSheetListener(CreditListFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        fragment.isActionSheetShowing = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // An index equal to creditCards.size() is the extra button; with 3 cards, indices 0 to 2
        // pick a card and 3 adds one.
        if (index != fragment.creditCards.size()) {
            BankCardEntity bankCard = fragment.creditCards.get(index);
            fragment.lvCreditcard.setVisibility(View.VISIBLE);
            fragment.selectCard(bankCard);
            fragment.bankCardAdapter = new CreditListAdapter(fragment.getActivity(), fragment.selectedCardList, true);
            fragment.lvCreditcard.setAdapter(fragment.bankCardAdapter);
        } else {
            fragment.startAddCreditCard(intent);
        }
    }
}
