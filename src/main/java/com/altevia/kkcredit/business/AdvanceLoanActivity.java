/*
 * Shows the early payoff bill for one order and forwards the user to the next step of that flow.
 * initData reads the orderId extra, builds the ApiClient and adds this activity to
 * GlobalState.activityStack. initViews then sends the bill request, and AdvanceLoanInfoCallback
 * handles the reply. Tapping the payoff button starts AdvanceFirstActivity with the order and bank
 * values held here. onDestroy unbinds the views and cancels any pending requests.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseActicity;

import java.util.HashMap;
import java.util.Map;

public class AdvanceLoanActivity extends BaseActicity implements
		View.OnClickListener {
	

	@Bind(R.id.AdvanceLoan_btn_Advance)
	Button BtnAdvance;
	@Bind(R.id.AdvanceLoan_tv_oddCorpus)
	TextView TvOddCorpus;
	@Bind(R.id.AdvanceLoan_tv_demurrage)
	TextView TvDemurrage;
	@Bind(R.id.AdvanceLoan_tv_monthlyInterest)
	TextView TvMonthlyInterest;
	@Bind(R.id.AdvanceLoan_tv_handlingcharge)
	TextView TvHandlingcharge;
	@Bind(R.id.advaneloan_tv_total)
	TextView TvTotal;
	@Bind(R.id.titlebar_rl_back)
	RelativeLayout titlebarRlBack;
	private ApiClient requestHelper;
	private Intent launchIntent;
	/**
	 * -1 marks that no orderId extra was passed; the value is sent to the server unchanged.
	 */
	private int orderId = -1;
	/**
	 * totaling and the three bank strings start at 0 and empty strings; the payoff button forwards
	 * whatever values they hold when it is tapped.
	 */
	double totaling = 0;
	String bankName = "";
	String bankCard = "";
	String bankKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before ButterKnife.bind, since bind looks up views in it.
		setContentView(R.layout.advanceloan_activity_layout);
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		super.setupTitleBar(this,"提前清贷");
		launchIntent = getIntent();
		orderId = launchIntent.getIntExtra("orderId", -1);
		requestHelper = new ApiClient(this);
		// Registered here so that AdvanceLoanResultActivity can finish this screen along with the
		// other screens of the payoff flow.
		GlobalState.activityStack.add(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// requestBill uses requestHelper and orderId, which are both set in initData.
		requestBill();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		titlebarRlBack.setOnClickListener(this);
		BtnAdvance.setOnClickListener(this);
	}
	
	private void requestBill() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The request carries orderId and the session token from the inherited userInfo, and is
		// posted to the "getadvredemptionbill" endpoint.
		params.put("orderId", orderId);
		params.put("token", userInfo.getToken());
		requestHelper.requestWithParams(
				requestHelper.buildUrl("getadvredemptionbill"),
				params, new AdvanceLoanInfoCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.titlebar_rl_back:
			finish();// 结束掉这个acivity
			break;
		case R.id.AdvanceLoan_btn_Advance://点击提前还款
			intent = new Intent(this, AdvanceFirstActivity.class);
			intent.putExtra("bankName", bankName);
			intent.putExtra("bankCard", bankCard);
			intent.putExtra("orderId", orderId);
			intent.putExtra("Totaling", totaling);
			intent.putExtra("bankKey", bankKey);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// The null check covers a destroy that happens before initData has created the client.
		if (requestHelper != null) {
			requestHelper.cancelRequests();
		}
	}
}
