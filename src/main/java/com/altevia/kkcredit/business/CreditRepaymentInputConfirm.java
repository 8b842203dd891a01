/*
 * Shows a credit-card repayment confirmation: the credit card being repaid, the debit card paying,
 * and the amount, then submits the order to the server. onCreate binds the views before base
 * setup. initData reads every value from the launching Intent and calls showCardInfo, and
 * initListeners wires the two buttons to onClick. Confirm calls submitOrder, which posts the
 * collected values to "submitorder" with a callback that receives this activity and an optional
 * popup. A verification-code popup, its send-code button and a countdown share the authCodeButton
 * and authCodeCountDown fields, and onDestroy releases views, pending requests and the countdown.
 */
package com.altevia.kkcredit.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 信用卡代还确认
 */
public class CreditRepaymentInputConfirm extends BaseActicity implements View.OnClickListener {

	@Bind(R.id.sdv_credit_repayment_confirm_creditcard) SimpleDraweeView sdvCreditRepaymentConfirmCreditcard;//代还信用卡图标
	@Bind(R.id.tv_credit_repayment_confirm_creditcard_name) TextView tvCreditRepaymentConfirmCreditcardName;//代还信用卡银行
	@Bind(R.id.tv_credit_repayment_confirm_creditcard_number) TextView tvCreditRepaymentConfirmCreditcardNumber;//代还信用卡卡号

	@Bind(R.id.sdv_credit_repayment_confirm_debitcard) SimpleDraweeView sdvCreditRepaymentConfirmDebitcard;//代付储蓄卡图标
	@Bind(R.id.tv_credit_repayment_confirm_debitcard_name) TextView tvCreditRepaymentConfirmDebitcardName;
	@Bind(R.id.tv_credit_repayment_confirm_debitcard_number) TextView tvCreditRepaymentConfirmDebitcardNumber;
	@Bind(R.id.tv_credit_repayment_confirm_amount) TextView tvCreditRepaymentConfirmAmount;//代还金额
	@Bind(R.id.btn_credit_repayment_input_confirm_ok) Button btnCreditRepaymentInputOK;//确认
	@Bind(R.id.btn_credit_repayment_input_confirm_cancle) Button btnCreditRepaymentInputCancle;//返回

	// 业务数据定义
	ApiClient apiClient;
	/**
	 * Stays empty when there is no user info. The popup formats this value and sendVerifyCode puts
	 * it into the send-code URL.
	 */
	private String mobileNo = "";
	Intent resultWaitIntent;
	Button authCodeButton;
	String verifyCode = "";
	BankCardEntity creditCard, debitCard;
	private String userSignature = "";
	/**
	 * Amount read from the intent. submitOrder sends it unchanged, while the displayed amount may
	 * have handingFee subtracted.
	 */
	double loanAmount = 0;
	private double handingFee = 0;// 手续费
	/**
	 * Defaults to 6 here, and 6 is also the intent fallback in initData.
	 */
	private int repaymentPeriod = 6;// 付款期限
	private String depositsCardNo = "";
	private CouponEntity coupon;
	/**
	 * When true, the amount is shown as is and the fee notice is hidden. When false, the screen
	 * shows loanAmount minus handingFee with the notice visible.
	 */
	private boolean calculateByAllFlag;
	private String loanerType;
	private String configId;
	private String contractPartsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.credit_repayment_info_input_confirm_layout);
		// Binding comes before super.init, because initData and initListeners write to and wire
		// the bound views and need those fields set.
		ButterKnife.bind(this);
		super.init(this);
	}

	AuthCodeCountDown authCodeCountDown;

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		super.initData();

		apiClient = new ApiClient(this);

		if (userInfo != null) {
			mobileNo = userInfo.getMobileNo();
		}
		Intent intent = getIntent();
		// Missing extras fall back to defaults: amount and fee to 0, period to 6, flag to false.
		// Missing string extras become null, which replaces the empty-string defaults of
		// depositsCardNo and userSignature.
		if (intent != null) {
			creditCard = (BankCardEntity) intent.getSerializableExtra("creditCard");
			debitCard = (BankCardEntity) intent.getSerializableExtra("debitCard");
			loanAmount = intent.getDoubleExtra("loanAmt", 0);
			handingFee = intent.getDoubleExtra("handingFee", 0);
			repaymentPeriod = intent.getIntExtra("repaymentPeriod", 6);
			depositsCardNo = intent.getStringExtra("depositsCardNo"); 
			userSignature = intent.getStringExtra("userSignature");
			coupon = (CouponEntity) intent.getSerializableExtra("coupon");
			calculateByAllFlag = intent.getBooleanExtra("calculateByAllFlag", false);
			loanerType=intent.getStringExtra("loanerType");
			configId=intent.getStringExtra("configId");
			contractPartsId=intent.getStringExtra("contractPartsId");
		}
		// Runs only after all extras are read, because the amount text depends on loanAmount,
		// handingFee and calculateByAllFlag together.
		showCardInfo();
	}

	/**
	 * 显示信用卡信息
	 */
	private void showCardInfo() {
		// Each card block is skipped when its extra was absent, which leaves the layout's own text
		// and image in place.
		if (creditCard != null) {
			sdvCreditRepaymentConfirmCreditcard.setImageURI(Uri.parse(creditCard.getBankLogoUrl()));
			tvCreditRepaymentConfirmCreditcardName.setText(creditCard.getBankName());
			tvCreditRepaymentConfirmCreditcardNumber.setText(creditCard.getBankCardNoEnd4());
		}

		if (debitCard != null) {
			sdvCreditRepaymentConfirmDebitcard.setImageURI(Uri.parse(debitCard.getBankLogoUrl()));
			tvCreditRepaymentConfirmDebitcardName.setText(debitCard.getBankName());
			tvCreditRepaymentConfirmDebitcardNumber.setText(debitCard.getBankCardNoEnd4());
		}
		// Example: loanAmt 1000 and handingFee 12.5 with the flag false shows "987.5". With the
		// flag true it shows "1000.0", since String.valueOf writes whole doubles with one decimal.
		tvCreditRepaymentConfirmAmount.setText(calculateByAllFlag ? String.valueOf(loanAmount) : String.valueOf(loanAmount - handingFee));
		// The deduction notice is shown exactly when the fee was subtracted on the line above.
		tvNoticeDeductPoundage.setVisibility(calculateByAllFlag ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// Both buttons route to this activity's onClick, which tells them apart by view id.
		btnCreditRepaymentInputOK.setOnClickListener(this);
		btnCreditRepaymentInputCancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_credit_repayment_input_confirm_ok:
			// Submits straight away, with no popup and an empty verification code.
			submitOrder(null, "");
			break;
		case R.id.btn_credit_repayment_input_confirm_cancle:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示验证码窗口
	 */
	@SuppressWarnings({ "deprecation" })
	private void showVerifyCodeDialog() {
		// Builds the code-entry popup from its own layout. The phone label, code field, send
		// button and cancel/confirm texts are all looked up in that inflated view, not in the
		// activity's content.
		PopupWindow popupWindow = new PopupWindow(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.credit_repayment_info_input_confirm_dialog_layout, null);
		TextView tvPhoneNumber = view.findViewById(R.id.tv_credit_repayment_dialog_phone_number);
		EditText edtSecurityCode = view.findViewById(R.id.edt_credit_repayment_dialog_security_code);
		// Kept in a field because setAuthCodeEnabled restyles it later. It is only assigned here,
		// so that method needs this popup to have been built first.
		authCodeButton = view.findViewById(R.id.btn_credit_repayment_dialog_security_code);
		TextView tvCancle = view.findViewById(R.id.tv_credit_repayment_dialog_cancle);
		TextView tvOK = view.findViewById(R.id.tv_credit_repayment_dialog_ok);

		tvPhoneNumber.setText(LogUtils.formatPhoneNumber(mobileNo));
		if (authCodeButton != null)
			authCodeCountDown = new AuthCodeCountDown(60000L, authCodeButton, this, null);
		tvCancle.setOnClickListener(new CreditRepaymentConfirmListener(this, tvCancle, popupWindow));
		// The confirm listener receives both the code field and the popup, so its handler can
		// reach the entered code and the popup together.
		tvOK.setOnClickListener(new ConfirmInputClickListener(this, edtSecurityCode, popupWindow));
		authCodeButton.setOnClickListener(new SubmitClickListener(this));

		// The popup is sized to the full display width and height, so it covers the whole screen
		// and is shown centered.
		int heightScreen = getWindowManager().getDefaultDisplay().getHeight();
		int widthSrceem = getWindowManager().getDefaultDisplay().getWidth();
		popupWindow.setContentView(view);
		popupWindow.setWidth(widthSrceem);
		popupWindow.setHeight(heightScreen);
		// Focusable, so the code field can take keyboard input; touches outside the popup do not
		// dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(null);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * 提交订单
	 * 
	 * @param popupWindow
	 * @param authCode
	 *            验证码
	 */
	void submitOrder(PopupWindow popupWindow, String authCode) {
		// The credit card number and bank key are added only when a credit card was passed in. The
		// other keys are always put, with null for absent string extras and for ticketCode when no
		// coupon was chosen.
		Map<String, Object> map = new WeakHashMap<String, Object>();
		if (creditCard != null) {
			map.put("creditCardNo", creditCard.getBankCardNo()); // 代还卡卡号
			map.put("bankKey", creditCard.getBankKey()); // 银行号
		}
		// The full loanAmount is sent whatever calculateByAllFlag is; only the on-screen amount
		// subtracts the fee.
		map.put("loanAmt", loanAmount);
		map.put("repaymentPeriod", repaymentPeriod); // 付款期限
		// makeLoanDay is always sent as an empty string.
		map.put("makeLoanDay", ""); // 代还日
		map.put("depositsCardNo", depositsCardNo);
		map.put("verifyCode", authCode);
		map.put("token", userInfo.getToken());
		map.put("userSignature", userSignature);
		map.put("loanerType", loanerType);
		map.put("configId", configId);
		map.put("contractPartsId", contractPartsId);
		map.put("ticketCode", coupon == null ? null : coupon.getTicketCode()); // 优惠券主键
		apiClient.setShowLoading(false);
		// The callback receives this activity and the popup, which is null when the order comes
		// from the confirm button.
		apiClient.postRequest(apiClient.getUrl("submitorder"), map, new RepaymentRequestCallback(this, popupWindow));
	}

	/**
	 * 刷新我的资产信息
	 */
	final void refreshFinancialInfo() {
		// Sends only the user token, and the response goes to RefreshFinancialCallback with this
		// activity.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", userInfo.getToken());
		apiClient.postRequest(apiClient.getUrl("refreshFinancialInfo"), map, new RefreshFinancialCallback(this));
	}

	/**
	 * 获取订单信息
	 */
	final void loadOrderInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Asks for page 1 with a page size of 20 and ticketStatus 0, plus the user token.
		map.put("ticketStatus", 0);
		map.put("pageSize", 20);
		map.put("pageIndex", 1);
		map.put("token", userInfo.getToken());
		apiClient.postRequest(apiClient.getUrl("initOrderInfo"), map, new AvailableCouponCallback(this));
	}

	/**
	 * 发送短信验证码
	 */
	final void sendVerifyCode() {
		try {
			// The send button is disabled before the request goes out, so it cannot be tapped
			// again while the request is pending.
			setAuthCodeEnabled(false);// 设置发送验证码按钮不可用状态
			// The URL template's three placeholders are replaced: verifyKind becomes 3, mobileNo
			// becomes the user's number and vcodeToken becomes 1, giving sendvcode/3/<mobileNo>/1.
			apiClient.getRequest(apiClient.getUrl("sendvcode/{verifyKind}/{mobileNo}/{vcodeToken}").replace("{verifyKind}", "3").replace("{mobileNo}", mobileNo)
					.replace("{vcodeToken}", "1"), new ResultInfoCallback(this));
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * 设置发送验证码状态
	 * @param enabled
	 */
	final void setAuthCodeEnabled(boolean enabled) {
		// Enabled state, background and text color change together: enabled uses the blue selector
		// with white text, and disabled uses the gray background with light gray text.
		authCodeButton.setEnabled(enabled);
		authCodeButton.setBackgroundResource(enabled ? R.drawable.btn_blue_selector : R.drawable.bg_corner3_gray_disable);
		authCodeButton.setTextColor(getResources().getColor(enabled ? R.color.bg_white : R.color.font_light_gray));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields. Pending requests are then cancelled, and the countdown
		// is cancelled and dropped so it no longer holds the send button.
		ButterKnife.unbind(this);
		if (apiClient != null) {
			apiClient.cancelAll();
		}
		if (authCodeCountDown != null) {
			authCodeCountDown.cancel();
			authCodeCountDown = null;
		}
	}
	/**
	 * Bound like the fields at the top of the class. showCardInfo sets its visibility, so it must
	 * already be bound when initData runs.
	 */
	@Bind(R.id.tv_notice_deduct_poundage) TextView tvNoticeDeductPoundage;
}
