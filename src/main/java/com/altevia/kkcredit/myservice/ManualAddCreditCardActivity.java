/*
 * Screen where a user types in a credit card by hand and sends it to the server. Tapping the bank
 * row opens MoxieBankListActivity, and the chosen bank comes back through onActivityResult, which
 * fills the bank name and code. The bill-day and repayment-day rows share one wheel popup, and
 * isPickingBillDay records which of the two opened it. On submit, readFormFields copies the
 * widgets into the string fields, validateInputs checks them in a fixed order, and only then does
 * submitCreditCard post them with the user's token.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CardNoEditText;
import com.altevia.kkcredit.view.CashierInputFilter;
import com.altevia.kkcredit.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualAddCreditCardActivity extends BaseActicity implements View.OnClickListener {

	@Bind(R.id.add_creditCard_edt_creditCardNo)
	CardNoEditText add_creditCard_edt_creditCardNo;// 银行卡号
	@Bind(R.id.add_creditCard_rl_creditCardBank)
	RelativeLayout add_creditCard_rl_creditCardBank;// 发卡银行
	@Bind(R.id.add_creditCard_tv_creditCardBank)
	TextView add_creditCard_tv_creditCardBank;// 发卡银行
	@Bind(R.id.add_creditCard_et_cardHolder)
	EditText add_creditCard_et_cardHolder;// 持卡人姓名
	@Bind(R.id.add_creditCard_et_creditLimit)
	EditText add_creditCard_et_creditLimit;// 信用额度
	@Bind(R.id.add_creditCard_rl_billDay)
	RelativeLayout add_creditCard_rl_billDay;// 账单日
	@Bind(R.id.add_creditCard_tv_billDay)
	TextView add_creditCard_tv_billDay;// 账单日
	@Bind(R.id.add_creditCard_rl_repaymentDay)
	RelativeLayout add_creditCard_rl_repaymentDay;// 还款日
	@Bind(R.id.add_creditCard_tv_repaymentDay)
	TextView add_creditCard_tv_repaymentDay;// 还款日
	@Bind(R.id.add_creditCard_btn_submit)
	Button add_creditCard_btn_submit;// 提交

	/**
	 * These strings are filled only by readFormFields, apart from creditCardBankCode, which
	 * onActivityResult sets, so each holds the state of the last submit attempt.
	 */
	private String creditCardNo;
	private String creditCardBankCode;
	private String cardHolder;
	private String creditLimit;
	private String billDay;
	private String repaymentDay;

	/**
	 * The last bank returned by the picker; it is sent back to the picker so the current choice
	 * can be shown there.
	 */
	private MoxieBankInfo selectedBank = null;
	private final int bankRequestCode = 1000;

	/**
	 * The single day popup serves both day rows, so this flag is set just before the popup opens
	 * to tell which row it is for.
	 */
	boolean isPickingBillDay;

	/**
	 * This field is static but rebuilt on every initViews, so each new instance replaces the list
	 * any earlier instance used.
	 */
	private static List<String> billDayOptions;
	private ApiClient apiClient;
	Intent launchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual_add_credit_card);
		// Binding has to follow setContentView, because the views are looked up in the content
		// view that call installs.
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText("添加我的银行卡");
		apiClient = new ApiClient(this);
		launchIntent = getIntent();

		// The credit-limit box takes its input through CashierInputFilter alone; any filters set
		// earlier, such as a length limit from the layout, are replaced.
		InputFilter[] filters = { new CashierInputFilter() };
		add_creditCard_et_creditLimit.setFilters(filters);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Builds 31 labels from "1日" to "31日", so index 0 is day 1. readFormFields later strips
		// the one-character suffix, which turns "15日" back into "15".
		billDayOptions = new ArrayList<String>();
		for (int i = 1; i <= 31; ++i) {
			billDayOptions.add(i + "日");
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		add_creditCard_rl_creditCardBank.setOnClickListener(this);
		add_creditCard_rl_billDay.setOnClickListener(this);
		add_creditCard_rl_repaymentDay.setOnClickListener(this);
		add_creditCard_btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.add_creditCard_rl_creditCardBank:
			Intent intent = new Intent(this, MoxieBankListActivity.class);
			// The extra is added only when a bank was chosen before, so on the first visit the
			// picker starts with no selection.
			if (selectedBank != null) {
				intent.putExtra("selected", selectedBank);
			}
			startActivityForResult(intent, bankRequestCode);
			break;

		case R.id.add_creditCard_rl_billDay:
			isPickingBillDay = true;
			showDayPicker();
			break;

		case R.id.add_creditCard_rl_repaymentDay:
			isPickingBillDay = false;
			showDayPicker();
			break;

		case R.id.add_creditCard_btn_submit:
			// The request is sent only when every check passes; otherwise validateInputs has
			// already shown the reason.
			if (validateInputs()) {
				submitCreditCard();
			}

			break;
		default:
			break;
		}
	}

	// 添加信用卡
	private void submitCreditCard() {
		UserInfo userInfo = UserInfo.getInstance();
		// The card number, bank code and holder name have been checked before this point. The
		// credit limit and both days are sent exactly as readFormFields left them, without any
		// checks.
		String strUrl = apiClient.getUrl("creditCard/addCreditCardByManually");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("creditCardNo", creditCardNo);
		params.put("creditCardBank", creditCardBankCode);
		params.put("cardHolder", cardHolder);
		params.put("creditLimit", creditLimit);
		params.put("billDay", billDay);
		params.put("repaymentDay", repaymentDay);
		params.put("token", userInfo.getToken());
		apiClient.sendRequest(strUrl, params, new ManualAddCardResultCallback(this));

	}

	private boolean validateInputs() {

		// Checks run in a fixed order and stop at the first failure, so only one message appears.
		// For example, an empty card number together with an empty holder name reports only the
		// card number. The validator runs last, so the empty cases never reach it.
		boolean valid = false;
		// Reads the widgets first, so every check sees what is on screen now and not values from
		// an earlier attempt.
		readFormFields();

		if (TextUtils.isEmpty(creditCardNo)) {
			ToastUtils.show(this, "银行卡号不能为空");
		} else if (TextUtils.isEmpty(creditCardBankCode)) {
			ToastUtils.show(this, "请选择发卡银行");
		} else if (TextUtils.isEmpty(cardHolder)) {
			ToastUtils.show(this, "持卡人姓名不能为空");
		} else if (!BankCardValidator.isValid(creditCardNo)) {
			ToastUtils.show(this, "银行卡号不合法");
		} else {
			valid = true;
		}
		return valid;
	}

	private void readFormFields() {
		creditCardNo = add_creditCard_edt_creditCardNo.getValue();
		cardHolder = add_creditCard_et_cardHolder.getText().toString();
		creditLimit = add_creditCard_et_creditLimit.getText().toString();

		// drop the trailing "日" suffix
		billDay = add_creditCard_tv_billDay.getText().toString();
		// This assumes the label ends in the one-character suffix from billDayOptions. For
		// example, "15日" has length 3, so substring(0, 2) gives "15".
		billDay = billDay.substring(0, billDay.length() - 1);

		repaymentDay = add_creditCard_tv_repaymentDay.getText().toString();
		repaymentDay = repaymentDay.substring(0, repaymentDay.length() - 1);

	}

	private void showDayPicker() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View itemView = inflater.inflate(R.layout.popwindow_wheelview, null);
		RelativeLayout rlview = (RelativeLayout) itemView.findViewById(R.id.add_credit_wheelview_dismiss);
		WheelView wheelView = (WheelView) itemView.findViewById(R.id.add_credit_wheelview);
		wheelView.setOffset(2);
		wheelView.setSeletion(14);
		wheelView.setItems(billDayOptions);

		// The final true makes the popup focusable, so it takes key and touch input while it is
		// open.
		final PopupWindow popup = new PopupWindow(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		rlview.setOnClickListener(new ManualAddPopupDismissListener(ManualAddCreditCardActivity.this, popup));
		wheelView.setOnWheelViewListener(new ManualAddWheelDayListener(this));

		// Setting a background together with setOutsideTouchable lets a tap outside the popup
		// dismiss it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		// Dims the activity window to 40% alpha while the popup is up. The dismiss listener set
		// below is the hook attached for when the popup closes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.4f;
		getWindow().setAttributes(params);
		popup.setAnimationStyle(R.style.popwindow);
		popup.setOnDismissListener(new ManualAddCardPopupDismissListener(this));
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Shown pinned to the bottom edge with zero offsets. The freshly inflated layout passed
		// here is used only as the anchor.
		popup.showAtLocation(inflater.inflate(R.layout.activity_manual_add_credit_card, null), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked, so any return that carries data counts. selectedBank is
		// replaced even when the extra is missing, which can set it back to null.
		if (requestCode == bankRequestCode && data != null) {

			selectedBank = (MoxieBankInfo) data.getSerializableExtra("selected");
			// The label and code change only for a bank with a non-empty code; otherwise the
			// previous bank name and code stay on screen and in the field.
			if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getBankCode())) {
				add_creditCard_tv_creditCardBank.setText(selectedBank.getBankName());
				creditCardBankCode = selectedBank.getBankCode();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// apiClient is null if initData never ran, so the check guards release.
		if (apiClient != null)
			apiClient.release();
	}

}
