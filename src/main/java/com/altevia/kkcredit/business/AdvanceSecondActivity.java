/*
 * Second step of early payoff: the user asks for an SMS code for the account mobile number, types
 * it in and confirms. sendAuthCode disables the get-code button and asks the server to send the
 * code; AdvanceSecondSmsCallback handles the reply. Confirm runs checkInput and, if it passes,
 * posts orderId, code and token to "payoffloan", with AdvanceSecondDataCallback handling the
 * reply. refreshFinancialInfo then requests fresh account data and carries the payoff result into
 * AdvanceSecondResultCallback.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class AdvanceSecondActivity extends BaseActicity implements
		View.OnClickListener {

	@Bind(R.id.AdvanceSecond_tv_phoneNum)
	TextView TvPhoneNum;
	@Bind(R.id.AdvanceSecond_edt_code)
	EditText EdtCode;
	@Bind(R.id.AdvanceSecond_btn_getCode)
	Button BtnGetCode;
	@Bind(R.id.AdvanceSecond_tv_Cancel)
	TextView TvCancel;
	@Bind(R.id.AdvanceSecond_tv_Confirm)
	TextView TvConfirm;

	private ApiClient requestHelper;
	private int orderId;
	/**
	 * Starts false, and checkInput rejects every confirm until it is true.
	 */
	boolean codeSent;

	AuthCodeCountDown countDown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advancesecond_activity_layout);
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		requestHelper = new ApiClient(this);
		// 60 * 1000 gives a 60000 ms countdown tied to BtnGetCode. The countdown is cancelled and
		// released in onDestroy.
		countDown = new AuthCodeCountDown(60 * 1000, BtnGetCode, this, null);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Falls back to -1 when the extra is missing; the value is sent to payoffloan unchanged.
		orderId = getIntent().getIntExtra("orderId", -1);
		TvPhoneNum.setText("输入" + LogUtils.formatPhone(userInfo.getMobileNo())
				+ "收到的验证码");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		BtnGetCode.setOnClickListener(this);
		TvCancel.setOnClickListener(this);
		TvConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AdvanceSecond_btn_getCode:
			sendAuthCode();
			break;
		case R.id.AdvanceSecond_tv_Cancel:
			finish();
			break;
		case R.id.AdvanceSecond_tv_Confirm:
			if (checkInput())
				submitPayoff();
			break;

		default:
			break;
		}
	}

	private void sendAuthCode() {
		// The button is disabled before the request is sent, so repeated taps cannot start a
		// second send while this one is pending.
		setGetCodeEnabled(false);
		// The mobile number from userInfo is placed in the URL path between "sendvcode/4/" and
		// "/1"; no body params are sent.
		requestHelper.request(requestHelper.buildUrl("sendvcode/4/"
				+ userInfo.getMobileNo() + "/1"), new AdvanceSecondSmsCallback(this));
	}

	void setGetCodeEnabled(boolean enabled) {
		// The enabled state, background and text colour switch together. Enabled uses the blue
		// selector with white text; disabled uses the gray corner background with light gray text.
		BtnGetCode.setEnabled(enabled);
		BtnGetCode
				.setBackgroundResource(enabled ? R.drawable.btn_blue_selector
						: R.drawable.bg_corner3_gray_disable);
		BtnGetCode
				.setTextColor(getResources().getColor(
						enabled ? R.color.bg_white : R.color.font_light_gray));
	}

	private void submitPayoff() {
		Map<String, Object> params = new WeakHashMap<String, Object>();
		params.put("orderId", orderId);
		// The code is sent exactly as typed; checkInput only rejects it when it is empty.
		params.put("verifyCode", EdtCode.getText().toString());
		params.put("token", userInfo.getToken());
		requestHelper.requestWithParams(requestHelper.buildUrl("payoffloan"), params,
				new AdvanceSecondDataCallback(this));
	}

	/**
	 * The missing-code-fetch check comes first, so at most one toast appears. An empty input is
	 * only reported once codeSent is true.
	 */
	private boolean checkInput() {
		boolean valid = true;

		if (!codeSent) {
			Toast.makeText(this, "请获取动态码", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (TextUtils.isEmpty(EdtCode.getText().toString())) {
			Toast.makeText(this, "请输入动态码", Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * payoffResult is handed to AdvanceSecondResultCallback unchanged, so it is still available
	 * when the refresh reply arrives.
	 */
	void refreshFinancialInfo(final String payoffResult) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", userInfo.getToken());
		requestHelper.requestWithParams(requestHelper
				.buildUrl("refreshFinancialInfo"), params,
				new AdvanceSecondResultCallback(this,payoffResult));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		if (requestHelper != null) {
			requestHelper.cancelRequests();
		}
		// The countdown is stopped and its reference dropped, so it no longer runs after the views
		// are unbound.
		countDown.cancel();
		countDown = null;
	}
}
