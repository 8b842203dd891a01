/*
 * Shows that a credit-card repayment was started: the card's logo, bank name, last four digits and
 * the amount, all taken from the launching Intent. onCreate binds the views before base setup, and
 * initData fills them in once. onDestroy unbinds the views and cancels pending requests on the
 * ApiClient created in initData.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.net.ApiClient;

/**
 * 信用卡代还,成功发起页面
 */
public class CreditRepaymentResultWait extends BaseActicity implements View.OnClickListener {

	@Bind(R.id.sdv_credit_repayment_wait_credit_card) SimpleDraweeView sdvCreditRepaymentWaitCreditCard;//代还信用卡图标
	@Bind(R.id.tv_credit_repayment_wait_credit_card_name) TextView tvCreditRepaymentWaitCreditCardName;//代还信用卡银行
	@Bind(R.id.tv_credit_repayment_wait_credit_card_number) TextView tvCreditRepaymentWaitCreditCardNumber;//代还信用卡卡号
	@Bind(R.id.tv_credit_repayment_wait_amount) TextView tvCreditRepaymentWaitAmount;//代还金额

	private ApiClient apiClient;
	private double loanAmount = 0;
	private BankCardEntity creditCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.credit_repayment_result_wait);
		// Views are bound before super.init because initData writes to them.
		ButterKnife.bind(this);
		super.init(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		super.initData();
		setTitleText("代还信用卡");
		apiClient = new ApiClient(this);

		Intent intent = getIntent();
		if (intent != null) {
			creditCard = (BankCardEntity) intent.getSerializableExtra("creditCard");
			// A missing amount falls back to 0, which is displayed as "0.0".
			loanAmount = intent.getDoubleExtra("loanAmt", 0);
		}

		if (creditCard != null) {
			sdvCreditRepaymentWaitCreditCard.setImageURI(Uri.parse(creditCard.getBankLogoUrl()));
			tvCreditRepaymentWaitCreditCardName.setText(creditCard.getBankName());
			// The card number is shown in parentheses; for example, last four digits 1234 display
			// as "(1234)".
			tvCreditRepaymentWaitCreditCardNumber.setText("(" + creditCard.getBankCardNoEnd4() + ")");
		} else {
			// Without a card, the name and number are cleared, and the logo is left as the layout
			// set it.
			tvCreditRepaymentWaitCreditCardName.setText("");
			tvCreditRepaymentWaitCreditCardNumber.setText("");
		}
		// String.valueOf on a double, so an amount of 500 shows as "500.0".
		tvCreditRepaymentWaitAmount.setText(String.valueOf(loanAmount));
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds first, then cancels any requests the ApiClient still has pending. The null check
		// covers the case where the activity is destroyed before initData ran.
		ButterKnife.unbind(this);
		if (apiClient != null) {
			apiClient.cancelAll();
		}
	}
}
