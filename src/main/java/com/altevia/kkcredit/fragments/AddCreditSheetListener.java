/*
 * Handles taps in an ActionSheet that lists the fragment's credit cards followed by one extra
 * entry. Picking a card adds it to the fragment's selected list and rebinds the list view, while
 * the extra entry starts the add-card flow with the stored intent. Dismissing the sheet clears the
 * fragment's showing flag.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.view.View;

import com.altevia.kkcredit.adapter.BankCardAdapter;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.ActionSheet;

class AddCreditSheetListener implements ActionSheet.ActionSheetListener {

    final AddCreditFragment fragment;
    final Intent intent;

    AddCreditSheetListener(AddCreditFragment creditFragment, Intent intent) {
        this.fragment = creditFragment;
        this.intent = intent;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        LogUtils.log(this.getClass(),"xcqw onDismiss");
        fragment.isActionSheetShowing = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // An index equal to creditCards.size() is the entry after the last card. For example, with
        // 3 cards index 3 opens the add flow and 0 to 2 pick a card.
        if (index != fragment.creditCards.size()) {
            BankCardEntity bce = fragment.creditCards.get(index);

            // 调用适配器刷新界面
            fragment.rlCreditCardAddSymbol.setVisibility(View.GONE);
            fragment.lvCreditcard.setVisibility(View.VISIBLE);
            fragment.wrapInList(bce);
            // The new adapter is built over selectedCardList after wrapInList(bce) has run, so the
            // list shows the updated selection.
            fragment.creditCardAdapter = new BankCardAdapter(fragment.getActivity(), fragment.selectedCardList);
            fragment.lvCreditcard.setAdapter(fragment.creditCardAdapter);

        } else {
            fragment.startAddCreditCard(intent);
        }

    }

}
