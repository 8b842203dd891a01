/*
 * Screen for changing the repayment debit card. On each resume it reads the deposit cards from
 * userInfo and shows either a card list with a change button, or an empty-state image and text.
 * The change button opens a bottom confirmation popup only when awardStatus is "2"; otherwise a
 * toast asks the user to finish that step first. Separate listener classes, given this activity
 * and the popup, handle the popup's buttons and its dismissal.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.BankCardAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateDebitCardActivity extends BaseActicity implements
		View.OnClickListener {

	@Bind(R.id.rl_update_debit_card)
	RelativeLayout rlUpdateDebitCard;
	@Bind(R.id.updateInfo_ll_debit_card)
	LinearLayout llDebitCard;
	@Bind(R.id.updateInfo_btn_depositsCard_change)
	Button btnDepositsCardChange;
	@Bind(R.id.updateInfo_lv_depositsCard)
	ListView lvDepositsCard;
	@Bind(R.id.updateInfo_tv_no_debit_card)
	TextView tvNoDebitCard;
	@Bind(R.id.updateInfo_iv_no_debit_card)
	ImageView ivNoDebitCard;

	/**
	 * Created only when the list is non-empty; onDestroy cancels its requests if it exists.
	 */
	private BankCardAdapter adapter;
	/**
	 * onResume assigns this from userInfo before anything reads it.
	 */
	private List<BankCardEntity> bankCards = new ArrayList<BankCardEntity>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_debit_card);
		super.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 进入页面获取借记卡
		bankCards = userInfo.getDepositsCards();
		// Reading on every resume means cards changed in userInfo while this screen was hidden
		// appear when it returns.
		updateCardVisibility(bankCards);
	}

	@Override
	protected void initData() {
		super.initData();
		// Views are bound here, before initListeners reads btnDepositsCardChange.
		ButterKnife.bind(this);
		this.setupTitleBar(null, "更换借记卡");
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		btnDepositsCardChange.setOnClickListener(this);
	}
	
	private void updateCardVisibility(List<BankCardEntity> list) {
		// An empty list shows the no-card image and text on a white background and hides the list
		// and change button. A non-empty list does the opposite, on the main background.
		boolean isEmpty = list.isEmpty();
		llDebitCard.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		btnDepositsCardChange.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		ivNoDebitCard.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		tvNoDebitCard.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		rlUpdateDebitCard.setBackgroundResource(isEmpty ? R.color.bg_white : R.color.bg_main);
		if (!isEmpty) {
			// A new adapter wraps the current list on each call, so the ListView reflects the
			// latest cards.
			adapter = new BankCardAdapter(this, list);
			lvDepositsCard.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.updateInfo_btn_depositsCard_change:
			/**
			 * 1、已完成召唤额度	弹出变更确认框
			 * 2、未完成召唤额度	给与toast提醒，并留在原页
			 */
			String awardStatus = userInfo.getAwardStatus();
			// Only awardStatus "2" opens the confirmation; null or any other value shows the
			// reminder toast and stays on the page.
			if ("2".equals(awardStatus)) {
				showChangeConfirmPopup();
			} else {
				ToastUtils.showToast(this, "请先完成召唤额度");
			}
			break;
		}
	}
	
	/** 弹出变更借记卡确认框 */
	private void showChangeConfirmPopup() {
		LayoutInflater layoutInflater = LayoutInflater
				.from(UpdateDebitCardActivity.this);
		View popupView = layoutInflater.inflate(R.layout.popwindowforconfirm,
				null);
		TextView tvMsg = popupView
				.findViewById(R.id.tv_msg_popupwindowconfirm);
		tvMsg.setText("请确认是否需要变更还款借记卡？\n变更成功后将用于每月自动还款");
		TextView tvTitle = popupView
				.findViewById(R.id.tv_title_popupwindowconfirm);
		tvTitle.setText("变更借记卡确认");
		Button btnCancel = popupView
				.findViewById(R.id.btn_cancel_popupwindowconfirm);
		Button btnConfirm = popupView
				.findViewById(R.id.btn_confirm_popupwindow);
		// The final true makes the popup focusable, so it takes touch and key input, including
		// Back.
		final PopupWindow popup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		btnCancel.setOnClickListener(new UpdateDebitCardCloseListener(this, popup));
		btnConfirm.setOnClickListener(new UpdateDebitCardConfirmListener(this, popup));
		// Setting a non-null background lets touches outside the popup dismiss it on older
		// platform versions.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		// 设置背景半透明
		UpdateDebitCardActivity.this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = UpdateDebitCardActivity.this
				.getWindow().getAttributes();
		// The whole activity window drops to alpha 0.4 while the popup is shown.
		params.alpha = 0.4f;
	    UpdateDebitCardActivity.this.getWindow().setAttributes(params);
		popup.setAnimationStyle(R.style.popwindow);
		popup.setOnDismissListener(new UpdateDebitCardDismissListener(this));
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(rlUpdateDebitCard,
				Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Left non-private so listener classes in this package can call it. The same change-card text
	 * is passed on as titleName.
	 */
	final void goToAddDebitCard() {
		Intent intent = new Intent();
		intent.setClass(this, AddDebitCardActivity.class);
		intent.putExtra("titleName", "更换借记卡");
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, so nothing may touch them after this point.
		ButterKnife.unbind(this);
		// adapter is still null when no card list was ever shown, hence the check.
		if (adapter != null) adapter.cancelRequests();
	}

}
