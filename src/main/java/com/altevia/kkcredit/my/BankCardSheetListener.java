/*
 * Reacts to a button press in the bank-card ActionSheet of BankCardListActivity. An index below
 * creditCards.size() picks that card: it becomes the experience card, and the list is rebuilt on
 * experienceCards. The index equal to the size either opens AddCreditCardActivity or only shows a
 * toast. Which one depends on experienceMode and the user's award status.
 */
package com.altevia.kkcredit.my;

import android.content.Intent;
import android.view.View;

import com.altevia.kkcredit.adapter.BankCardAdapter;
import com.altevia.kkcredit.business.AddCreditCardActivity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

class BankCardSheetListener implements ActionSheet.ActionSheetListener {
	final BankCardListActivity	activity;
	final Intent				intent;

	BankCardSheetListener(BankCardListActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// For example, with 3 cards, indices 0 to 2 select a card and index 3 takes the else
		// branch; a larger index would make get throw.
		if (index != activity.creditCards.size()) {
			BankCardEntity selectedCard = activity.creditCards.get(index);
			activity.rlCreditcardAddSymbol.setVisibility(View.GONE);
			activity.lvCreditCard.setVisibility(View.VISIBLE);
			activity.setExperienceCard(selectedCard);
			// The adapter is built after setExperienceCard, so it wraps whatever that call left in
			// experienceCards.
			activity.creditCardAdapter = new BankCardAdapter(activity, activity.experienceCards);
			activity.lvCreditCard.setAdapter(activity.creditCardAdapter);
		} else {
			if (activity.experienceMode || "2".equals(activity.userInfo.getAwardStatus())) {
				// 体验版，或者已经召唤完，跳到添加信用卡界面
				intent.setClass(activity, AddCreditCardActivity.class);
				// The shared intent is retargeted by setClass; REQUEST_ADD_CARD returns through
				// onActivityResult.
				activity.startActivityForResult(intent, BankCardListActivity.REQUEST_ADD_CARD);
			} else {
				// 召唤未完成，提示用户完成召唤
				ToastUtils.showToast(activity, "请先完成召唤额度");
			}
		}
	}
}
