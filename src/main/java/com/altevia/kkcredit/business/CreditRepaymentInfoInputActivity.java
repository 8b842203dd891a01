/*
 * Collects an amount and a repayment period for repaying a credit card, shows the resulting
 * handling fee with any coupon or rate discount, and ties the confirm button to a signed
 * agreement. Typing, period taps and every click end in refreshPoundage, which feeds the amount
 * and period into two RateCalculator instances and picks the fee to show and keep in poundageText.
 * The agreement row takes a snapshot of the period and amount. After a signature result, any later
 * change to either one unchecks the agreement until it is reverted. Confirm validates the amount
 * and may show a lender prompt before opening the confirm screen.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.entities.RateEntity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.util.MoneyUtil;
import com.altevia.kkcredit.util.RateCalculator;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.DivisionEditText;
import com.altevia.kkcredit.view.NoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * repaymentPeriod holds the period count from the last refreshPoundage, or -1 for the 7-day
 * option. savedPeriod and lastAmountText are the snapshot taken on an agreement or clause click,
 * and isPeriodUnchanged and isAmountUnchanged compare the current values against it.
 */
public class CreditRepaymentInfoInputActivity extends BaseFragmentActivity
		implements View.OnClickListener {

	/** 账单期数 */
	int repaymentPeriod = 12;
	/** 代还金额 **/
	double loanAmount;
	/** 利率信息 **/
	private RateEntity rateEntity;
	/** 最大代还金额 **/
	private final int maxAmount = 50000;
	/** 最小代还金额 **/
	private final int minAmount = 1000;
	/** 代还借款信用卡 **/
	BankCardEntity creditBankCard;
	/** 代还收款储蓄卡 **/
	private BankCardEntity debitBankCard;
	/** 签名路径 **/
	String signaturePath = "";
	/** 默认手续费率是否高于实际手续费率 **/
	private boolean isDefaultRateHigher = false;
	/** 手续费 */
	private String poundageText = null;
	/** 计息器 **/
	private RateCalculator primaryCalculator;
	/** 计息器 **/
	RateCalculator secondaryCalculator;
	/** 优惠劵实体 **/
	CouponEntity coupon;
	/** 账单期数按钮 */
	private List<ImageView> periodImageViews;
	/** 账单期数文本 */
	private List<TextView> periodTextViews;
	/** 承载当前的期数 文本控件 */
	private TextView selectedPeriodView;
	/** 放款方返回的参数 **/
	Map<String, String> lenderParams = new HashMap<String, String>();

	/** 是否已经完成了签名 * */
	boolean isSigned = false;

	/**
	 * The bound fields are package-private so the binder in this package can assign them. Ids and
	 * names don't always match, for example tv_notice is bound to tvExplain.
	 */
	@Bind(R.id.ll_credit_repayment_input_agrement)
	LinearLayout llCreditRepaymentAgreement;
	@Bind(R.id.cb_credit_repayment_input_agrement)
	CheckBox cbCreditRepaymentAgreement;
	@Bind(R.id.tv_credit_repayment_input_clause)
	TextView tvCreditRepaymentClause;
	@Bind(R.id.btn_credit_repayment_input_confirm)
	Button btnCreditRepaymentInPutSure;
	@Bind(R.id.credit_repay_edt_amount)
	DivisionEditText creditRepayEdtAmount;
	@Bind(R.id.tv_credit_repay_period_amount)
	TextView tvPeriodFee;
	@Bind(R.id.iv_7d)
	ImageView img7d;
	@Bind(R.id.tv_7d)
	TextView tv7d;
	@Bind(R.id.rl_7d_container)
	RelativeLayout rl7d;
	@Bind(R.id.rl_6m_container)
	RelativeLayout rl6m;
	@Bind(R.id.tv_6m)
	TextView tv6m;
	@Bind(R.id.iv_6m)
	ImageView img6m;
	@Bind(R.id.rl_12m_container)
	RelativeLayout rl12m;
	@Bind(R.id.tv_12m)
	TextView tv12m;
	@Bind(R.id.iv_12m)
	ImageView img12m;
	@Bind(R.id.rl_18m_container)
	RelativeLayout rl18m;
	@Bind(R.id.tv_18m)
	TextView tv18m;
	@Bind(R.id.iv_18m)
	ImageView img18m;
	@Bind(R.id.rl_24m_container)
	RelativeLayout rl24m;
	@Bind(R.id.tv_24m)
	TextView tv24m;
	@Bind(R.id.iv_24m)
	ImageView img24m;
	@Bind(R.id.tv_notice)
	TextView tvExplain;
	@Bind(R.id.tv_no_discount_poundage)
	TextView tvNoDiscountPoundage;
	@Bind(R.id.rl_frequentcus_or_coupon_discount_container)
	RelativeLayout rlFrequentcusDiscountContainer;
	@Bind(R.id.tv_primary_poundage)
	TextView tvPrimaryPoundage;
	@Bind(R.id.tv_discount_poundage)
	TextView tvDiscountPoundage;
	@Bind(R.id.iv_frequentcus_or_coupon)
	ImageView ivFrequentcusOrCounpon;
	@Bind(R.id.rl_frequent_coupon_discount_container)
	RelativeLayout rlFrequentCouponDiscountContianer;
	@Bind(R.id.tv_before_frequent_discount_poundage)
	TextView tvBeforeFrequentDiscountPrimaryPoundage;
	@Bind(R.id.tv_before_coupon_discount_poundage)
	TextView tvBeforeCouponDiscountPoundage;
	@Bind(R.id.tv_double_discount_poundage)
	TextView tvDoubleDiscountPoundage;
	@Bind(R.id.tv_safe_ensure)
	TextView tvSafeEnsure;

	/** 保存期数 **/
	private int selectedPeriod = 12;
	/** 暂存期数 **/
	private int savedPeriod = 12;
	/** 期数是否改变 */
	private boolean isPeriodUnchanged = true;
	/** 金额是否改变 */
	private boolean isAmountUnchanged = true;
	/** 输入框金额 **/
	private String lastAmountText;
	/** 接口请求 **/
	private ApiClient apiClient;
	private String loanRemark;
	Intent confirmIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_repayment_info_input_layout);
		// Views are bound right after the layout is set and before init(this). The overrides below
		// read the bound fields without null checks.
		ButterKnife.bind(this);
		init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText("代还信用卡");
		apiClient = new ApiClient(this);
		rateEntity = userInfo.getRate();
		// primaryCalculator always uses the default handling rate, so it gives the fee before any
		// rate discount.
		primaryCalculator = new RateCalculator(rateEntity.getDefHandingRate(),
				rateEntity.getMServiceRate(), rateEntity.getMInterestRate());
		// secondaryCalculator takes the lower of the two handling rates. For example, a default of
		// 0.008 and an actual rate of 0.006 gives 0.006 here. Equal rates make both calculators
		// the same.
		if (rateEntity.getDefHandingRate() <= rateEntity.getHandingRate()) {
			secondaryCalculator = new RateCalculator(
					rateEntity.getDefHandingRate(), rateEntity.getMServiceRate(),
					rateEntity.getMInterestRate());
		} else {
			secondaryCalculator = new RateCalculator(rateEntity.getHandingRate(),
					rateEntity.getMServiceRate(), rateEntity.getMInterestRate());
		}
		// Reads rateEntity, so it must come after rateEntity is assigned.
		updateDefaultRateFlag();
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave these fields null. A null coupon means no coupon discount,
			// while creditBankCard is used without a null check when lenders are requested.
			creditBankCard = (BankCardEntity) intent
					.getSerializableExtra("creditBankCard");
			debitBankCard = (BankCardEntity) intent
					.getSerializableExtra("debitBankCard");
			coupon = (CouponEntity) intent.getSerializableExtra("couponEntity");
		}
		// Both lists hold the five tiles in the order 7d, 6m, 12m, 18m, 24m. selectPeriod loops
		// over them, so they must exist before any period is selected.
		periodImageViews = buildImageList();
		periodTextViews = buildTextList();
		creditRepayEdtAmount.clearFocus();
		creditRepayEdtAmount
				.setOnFocusChangeListener(new CreditRepaymentFocusListener(this));
		// setFlags replaces the whole flag set and drops anti-aliasing, which is why anti-aliasing
		// is turned back on in the next line.
		tvSafeEnsure.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvSafeEnsure.getPaint().setAntiAlias(true);
	}

	/** 重新读取一块临时的浮动标识服务费和默认服务费那个较高的较高标识 **/
	public void updateDefaultRateFlag() {
		isDefaultRateHigher =
				rateEntity.getDefHandingRate() > rateEntity.getHandingRate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.log(getClass(), "onConfigurationChanged");
		creditRepayEdtAmount.clearFocus();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// This condition is the exact negation of the one in onResume. Users who match it start on
		// the 7-day option, and onResume fixes their amount at 1,000, so change the two conditions
		// together.
		if ("2".equals(userInfo.getUserKind())
				|| "02".equals(userInfo.getDecisionType())
				|| 0.0 == userInfo.getRate().getMServiceRate()) {
			selectedPeriodView = tv7d;
			selectPeriod(img7d, tv7d);
		} else {
			selectedPeriodView = tv12m;
			selectPeriod(img12m, tv12m);
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		btnCreditRepaymentInPutSure.setOnClickListener(this);
		tvCreditRepaymentClause.setOnClickListener(this);
		llCreditRepaymentAgreement.setOnClickListener(this);

		cbCreditRepaymentAgreement
				.setOnCheckedChangeListener(new CreditRepaymentCheckedListener(this));
		creditRepayEdtAmount
				.addTextChangedListener(new CreditRepaymentTextWatcher(this));
		rl7d.setOnClickListener(this);
		rl6m.setOnClickListener(this);
		rl12m.setOnClickListener(this);
		rl18m.setOnClickListener(this);
		rl24m.setOnClickListener(this);
		tvSafeEnsure.setOnClickListener(this);
	}

	/**
	 * 设置"确定"按钮状态
	 *
	 * @param isEnable
	 *            "确定"按钮是否可用
	 */
	void setConfirmButtonState(boolean isEnable) {
		// Text color and background switch along with the enabled state, so the button's look
		// always matches whether it can be pressed.
		if (isEnable) {
			btnCreditRepaymentInPutSure.setEnabled(true);
			btnCreditRepaymentInPutSure
					.setTextColor(getResources().getColor(R.color.font_white));
			btnCreditRepaymentInPutSure
					.setBackgroundResource(R.drawable.btn_green_selector);
		} else {
			btnCreditRepaymentInPutSure.setEnabled(false);
			btnCreditRepaymentInPutSure
					.setTextColor(getResources().getColor(R.color.white_30t));
			btnCreditRepaymentInPutSure
					.setBackgroundResource(R.drawable.bg_corner3_green);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cbCreditRepaymentAgreement != null) {
			setConfirmButtonState(cbCreditRepaymentAgreement.isChecked());
		}

		// Once a signature result exists, the period and amount are compared with the agreement
		// snapshot, and the box is re-checked only if both still match. If there is no signature
		// file, the agreement is unchecked.
		if (LogUtils.fileExists(signaturePath) && isSigned) {
			updatePeriodChanged();
			checkAmountChanged(creditRepayEdtAmount.getText());
			updateAgreementCheck();
		} else {
			cbCreditRepaymentAgreement.setChecked(false);
		}

		// Users outside the initViews condition type an amount freely and see the month tiles. The
		// others get a fixed 1,000 over 7 days, with the month tiles invisible and the field not
		// editable by touch.
		if (!"2".equals(userInfo.getUserKind())
				&& !"02".equals(userInfo.getDecisionType())
				&& 0.0 != userInfo.getRate().getMServiceRate()) {
			creditRepayEdtAmount.setFocusableInTouchMode(true);
			setPeriodVisibility(true);
		} else {
			creditRepayEdtAmount.setText("1,000");
			creditRepayEdtAmount.setFocusableInTouchMode(false);
			setPeriodVisibility(false);
			selectedPeriod = 7;
		}
		// Recomputes the fee after the amount and period may have been forced just above.
		refreshPoundage();
		// This must run after setPeriodVisibility, which would otherwise show rl24m again. A score
		// below 600 hides the 24-month tile. Integer.parseInt throws if the score text is not an
		// integer.
		if (Integer.parseInt(userInfo.getCreditScore()) < 600) {
			rl24m.setVisibility(View.GONE);
		}
	}

	public void setPeriodVisibility(boolean isVisible) {
		// INVISIBLE keeps the space of the hidden tiles in the layout. rl7d is not touched, so the
		// 7-day option stays available.
		rl6m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		rl12m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		rl18m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		rl24m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Every case falls through to refreshPoundage at the end, so the fee, loanAmount and
		// repaymentPeriod are recomputed after any click.
		switch (v.getId()) {
		case R.id.rl_7d_container:
			// selectPeriod only changes the visuals, so selectedPeriod is set here. Once signed,
			// moving away from the snapshot period unchecks the agreement, and returning re-checks
			// it if the amount still matches.
			selectPeriod(img7d, tv7d);
			selectedPeriod = 7;
			if (isSigned) {
				updatePeriodChanged();
				updateAgreementCheck();
			}
			break;

		case R.id.rl_6m_container:
			selectPeriod(img6m, tv6m);
			selectedPeriod = 6;
			if (isSigned) {
				updatePeriodChanged();
				updateAgreementCheck();
			}
			break;

		case R.id.rl_12m_container:
			selectPeriod(img12m, tv12m);
			selectedPeriod = 12;
			if (isSigned) {
				updatePeriodChanged();
				updateAgreementCheck();
			}
			break;

		case R.id.rl_18m_container:
			selectPeriod(img18m, tv18m);
			selectedPeriod = 18;
			if (isSigned) {
				updatePeriodChanged();
				updateAgreementCheck();
			}
			break;

		case R.id.rl_24m_container:
			selectPeriod(img24m, tv24m);
			selectedPeriod = 24;
			if (isSigned) {
				updatePeriodChanged();
				updateAgreementCheck();
			}
			break;

		case R.id.ll_credit_repayment_input_agrement:
			// Takes the snapshot of the period and the comma-free amount. Because of that, the two
			// comparisons that follow always report unchanged.
			savedPeriod = selectedPeriod;
			lastAmountText = creditRepayEdtAmount.getText().toString().replace(",",
					"");
			updatePeriodChanged();
			checkAmountChanged(lastAmountText);
			// If there is no signature yet, the lender terms are requested with the agreement
			// callback.
			if (!isSigned) {
				checkAmountChanged(lastAmountText);
				fetchLenders();
			} else {
				// If signed and checked, a click unchecks the agreement and disables confirm. If
				// signed and unchecked, the same lender request is sent, but with the config
				// callback.
				if (cbCreditRepaymentAgreement.isChecked()) {
					cbCreditRepaymentAgreement.setChecked(false);
					setConfirmButtonState(cbCreditRepaymentAgreement.isChecked());
				} else {
					savedPeriod = selectedPeriod;
					Map<String, Object> map = new HashMap<String, Object>();
					// loanAmount and repaymentPeriod come from the last refreshPoundage, which
					// runs after this switch. The request therefore carries the values from before
					// this click, and -1 when 7 days is selected.
					map.put("creditCardNo", creditBankCard.getBankCardNo());
					map.put("loanAmt", loanAmount);
					map.put("bankKey", creditBankCard.getBankKey());
					map.put("token", userInfo.getToken());
					map.put("repaymentPeriod", repaymentPeriod);
					apiClient.postRequest(apiClient.getUrl("obtainLenders"),
							map, new CreditRepaymentConfigCallback(
									this));
				}
			}
			break;

		case R.id.tv_credit_repayment_input_clause:
			// Takes the same snapshot as the agreement row, but always requests lenders with the
			// agreement callback, signed or not.
			savedPeriod = selectedPeriod;
			lastAmountText = creditRepayEdtAmount.getText().toString().replace(",",
					"");
			fetchLenders();
			break;

		case R.id.btn_credit_repayment_input_confirm:
			if (validateAmount()) {
				submitRepayment();
			}
			break;
		case R.id.tv_safe_ensure:
			Intent intent = new Intent(this, SafeEnsureActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		refreshPoundage();
	}

	final void updatePeriodChanged() {
		// Example: a snapshot of 12 followed by a tap on 6m gives false; tapping 12m again gives
		// true.
		if (savedPeriod == selectedPeriod) {
			isPeriodUnchanged = true;
		} else {
			isPeriodUnchanged = false;
		}
	}

	void checkAmountChanged(CharSequence s) {
		// Both sides are comma-free, so the field text "5,000" matches a snapshot of "5000". With
		// no snapshot yet (null), any text counts as changed.
		if (TextUtils.equals(s.toString().replace(",", ""),
				lastAmountText)) {
			isAmountUnchanged = true;
		} else {
			isAmountUnchanged = false;
		}
	}

	final void updateAgreementCheck() {
		// The box is checked only when both period and amount match the snapshot. The button is
		// then set from the box, so the two stay in step.
		if (isPeriodUnchanged && isAmountUnchanged) {
			cbCreditRepaymentAgreement.setChecked(true);
			setConfirmButtonState(cbCreditRepaymentAgreement.isChecked());
		} else {
			cbCreditRepaymentAgreement.setChecked(false);
			setConfirmButtonState(cbCreditRepaymentAgreement.isChecked());
		}
	}

	private void submitRepayment() {
		// lenderParams starts empty, so the flag stays false until a "calculationMethod" of ALL
		// has been stored in it.
		boolean calculateByAllFlag =
				"ALL".equals(lenderParams.get("calculationMethod"));
		showPromptThenProceed(lenderParams, calculateByAllFlag);
	}

	/** 弹出提示框后，前往确认页面 **/
	public void showPromptThenProceed(Map<String, String> params,
									  final boolean caculatByAllFlag) {
		final String promptMsg = params.get("promptMsg");
		// A missing or empty promptMsg goes straight to the confirm screen. Otherwise the dialog
		// listener gets the flag.
		if (promptMsg != null && promptMsg.length() > 0) {
			NoticeDialog.showDefaultDialog(CreditRepaymentInfoInputActivity.this, promptMsg
					, new CreditRepaymentSureListener(this,caculatByAllFlag));
		} else {
			goToConfirm(caculatByAllFlag);
		}
	}

	private void fetchLenders() {
		// Uses the same parameters as the signed, unchecked agreement-row request; only the
		// callback is different.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("creditCardNo", creditBankCard.getBankCardNo());
		map.put("loanAmt", loanAmount);
		map.put("bankKey", creditBankCard.getBankKey());
		map.put("token", userInfo.getToken());
		map.put("repaymentPeriod", repaymentPeriod);
		apiClient.postRequest(apiClient.getUrl("obtainLenders"),
				map, new CreditRepaymentAgreementCallback(this));
	}

	void goToConfirm(boolean calculateByAllFlag) {
		// The amount is checked again here, so no caller opens the confirm screen with an invalid
		// amount.
		if (!validateAmount()) {
			return;
		}
		confirmIntent = new Intent(this, CreditRepaymentInputConfirm.class);
		confirmIntent.putExtra("creditCard", creditBankCard);
		confirmIntent.putExtra("debitCard", debitBankCard);
		confirmIntent.putExtra("loanAmt", loanAmount);
		// handingFee is poundageText as last set by refreshPoundage, rounded to two decimals.
		confirmIntent.putExtra("handingFee",
				MoneyUtil.parseRoundedDouble(poundageText, 2));
		confirmIntent.putExtra("repaymentPeriod", repaymentPeriod);
		// The signature image stored at signaturePath is sent after encoding by
		// LogUtils.encodeFile.
		confirmIntent.putExtra("userSignature", LogUtils.encodeFile(signaturePath));
		confirmIntent.putExtra("coupon", coupon);
		confirmIntent.putExtra("calculateByAllFlag", calculateByAllFlag);
		confirmIntent.putExtra("loanerType", lenderParams.get("loanerType"));

		confirmIntent.putExtra("configId", lenderParams.get("configId"));
		confirmIntent.putExtra("contractPartsId", lenderParams.get("contractPartsId"));
		// Only the first deposit card is sent, and only when the user has at least one.
		if(null!=userInfo && userInfo.getDepositsCards().size()>0){
			confirmIntent.putExtra("depositsCardNo", userInfo.getDepositsCards().get(0).getBankCardNo());
		}
		startActivity(confirmIntent);
	}

	/** 验证金额的输入 **/
	final boolean validateAmount() {
		// Commas from the formatted field are removed before parsing. An empty field shows a
		// prompt and fails without reaching the range checks.
		String amount = creditRepayEdtAmount.getText().toString().replaceAll(",", "");
		double value = MoneyUtil.parseRoundedDouble(amount, 2);
		if (TextUtils.isEmpty(amount)) {
			ToastUtils.show(CreditRepaymentInfoInputActivity.this, "请输入代还金额");
		} else if (checkAmountRange(value)) {
			return true;
		}
		return false;
	}

	private boolean checkAmountRange(double value) {
		// The checks run in order: multiple of 100, at least minAmount, then the awarded free
		// limit if present, otherwise maxAmount. For example, 1,050 fails the first check (1050 %
		// 100 is 50), 500 fails the second, and 3,000 against a free limit of 2,000 fails the
		// third.
		if (value < 100 || value % 100 != 0) {
			ToastUtils.show(CreditRepaymentInfoInputActivity.this, "代还金额为100的整数倍");
		} else if (value < minAmount) {
			ToastUtils.show(CreditRepaymentInfoInputActivity.this,
					"代还金额要大于1000"
							+ "且小于您的授信额度");
		} else if (userInfo != null && userInfo.getAwardCredit() != null) {
			if (value > userInfo.getAwardCredit().getFreeLimit()) {
				ToastUtils.show(CreditRepaymentInfoInputActivity.this, "代还金额要大于1000"
						+ "且小于您的授信额度" + userInfo.getAwardCredit().getFreeLimit());
			} else {
				return true;
			}
		} else if (value > maxAmount) {
			ToastUtils.show(CreditRepaymentInfoInputActivity.this, "代还金额不可大于上限50000");
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding sets every view field to null. Pending requests are then cancelled through the
		// client.
		ButterKnife.unbind(this);
		if (apiClient != null) {
			apiClient.cancelAll();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this result code with data marks the agreement as signed; requestCode is not
		// checked.
		if (resultCode == 123 && data != null) {
			signaturePath = data.getStringExtra("HandWriteImgPath");
			isSigned = true;
		}
	}

	private List<ImageView> buildImageList() {
		// Holds the check icons of all five tiles, so selectPeriod can hide the ones that are not
		// selected.
		List<ImageView> list = new ArrayList<ImageView>();
		list.add(img7d);
		list.add(img6m);
		list.add(img12m);
		list.add(img18m);
		list.add(img24m);
		return list;
	}

	private List<TextView> buildTextList() {
		List<TextView> list = new ArrayList<TextView>();
		list.add(tv7d);
		list.add(tv6m);
		list.add(tv12m);
		list.add(tv18m);
		list.add(tv24m);
		return list;
	}

	final void refreshPoundage() {
		// Reads the field, limits the amount, chooses the period, runs both calculators and picks
		// one of four fee displays. Along the way it sets loanAmount, repaymentPeriod and
		// poundageText.
		updateDefaultRateFlag();
		String str = creditRepayEdtAmount.getText().toString();
		// An empty field zeroes the shown fees, disables confirm and hides both discount
		// containers. loanAmount and poundageText keep their old values.
		if (str.length() == 0) {
			tvPeriodFee.setText("0");
			tvNoDiscountPoundage.setText("0");
			setConfirmButtonState(false);
			tvNoDiscountPoundage.setVisibility(View.VISIBLE);
			rlFrequentcusDiscountContainer.setVisibility(View.GONE);
			rlFrequentCouponDiscountContianer.setVisibility(View.GONE);
			return;
		}
		double amount = MoneyUtil.parseRoundedDouble(str.replaceAll(",", ""), 2);
		loanAmount = amount;
		// Above maxAmount the field is rewritten to the formatted maximum and confirm is disabled.
		// The calculators don't run in this pass.
		if (amount > maxAmount) {
			creditRepayEdtAmount.setText((MoneyFormatter.format(maxAmount)));
			setConfirmButtonState(false);
		} else {
			String period = selectedPeriodView.getText().toString();
			// The 7-day option exists only up to 5,000. For example, 6,000 with 7 days selected
			// hides the 7-day tile and switches to 6 periods.
			if (amount > 5000) {
				rl7d.setVisibility(View.GONE);
				if (period.equals("7")) {
					selectPeriod(img6m, tv6m);
					period = tv6m.getText().toString();
					selectedPeriod = 6;
				}
			} else {
				rl7d.setVisibility(View.VISIBLE);
			}
			Integer periodCount = MoneyUtil.parseIntSafe(period);
			repaymentPeriod = periodCount;
			// In 7-day mode both calculators work by days, with zero periods.
			// secondaryCalculator.setDays reads repaymentPeriod while it is still 7, so the -1
			// assignment must come after it.
			if (period.equals("7")) {
				secondaryCalculator.setDays(repaymentPeriod);
				secondaryCalculator.setPeriods(0);
				secondaryCalculator.setAmount(amount);
				secondaryCalculator.calculate();
				// -1 marks the 7-day option
				repaymentPeriod = -1;

				primaryCalculator.setDays(periodCount.intValue());
				primaryCalculator.setPeriods(0);
				primaryCalculator.setAmount(amount);
				primaryCalculator.calculate();
			} else {
				// In month mode the period count comes from the tile text, for example 12.
				secondaryCalculator.setAmount(amount);
				secondaryCalculator.setPeriods(repaymentPeriod);
				secondaryCalculator.calculate();

				primaryCalculator.setPeriods(repaymentPeriod);
				primaryCalculator.setAmount(amount);
				primaryCalculator.calculate();
			}
			// A period fee of "0.00" is shown as "0".
			tvPeriodFee.setText(secondaryCalculator.getPeriodFee().equals("0.00") ? "0"
					: secondaryCalculator.getPeriodFee());

			// With a coupon or a lower actual rate, the plain fee line is hidden and one of the
			// discount containers is used.
			if (coupon != null || isDefaultRateHigher) {
				tvNoDiscountPoundage.setVisibility(View.GONE);

				// This is the double discount: both crossed-out values show "0" if the secondary
				// fee is "0.00". The coupon comes off the secondary fee, with a floor of zero. For
				// example, 120.00 minus 30 shows "90.0" in the view and stores "90.00" in
				// poundageText.
				if (coupon != null && isDefaultRateHigher && -1 != repaymentPeriod) {
					rlFrequentcusDiscountContainer.setVisibility(View.GONE);
					rlFrequentCouponDiscountContianer.setVisibility(View.VISIBLE);

					tvBeforeFrequentDiscountPrimaryPoundage.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					tvBeforeCouponDiscountPoundage.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

					tvBeforeFrequentDiscountPrimaryPoundage.setText(secondaryCalculator
							.getPoundage().equals("0.00")
							? "0"
							: primaryCalculator.getPoundage());
					tvBeforeCouponDiscountPoundage.setText(secondaryCalculator
							.getPoundage().equals("0.00")
							? "0"
							: secondaryCalculator.getPoundage());

					String doubleDisCount = tvBeforeCouponDiscountPoundage.getText()
							.toString();

					doubleDisCount =
							String.valueOf(Double.valueOf(doubleDisCount)
									- coupon.getAmount());

					if (Double.valueOf(doubleDisCount) < 0) {
						doubleDisCount = "0";
					}

					poundageText = formatAmount(doubleDisCount);

					tvDoubleDiscountPoundage.setText(doubleDisCount);
				} else {
					// Single-discount container. The crossed-out amount is the primary fee, or "0"
					// whenever the secondary fee is "0.00".
					rlFrequentcusDiscountContainer.setVisibility(View.VISIBLE);
					rlFrequentCouponDiscountContianer.setVisibility(View.GONE);
					tvPrimaryPoundage.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					tvPrimaryPoundage.setText(secondaryCalculator.getPoundage().equals(
							"0.00") ? "0" : primaryCalculator.getPoundage());
					// Without a higher default rate, a coupon must exist. Both calculators then
					// use the default rate, so the primary fee equals the secondary fee.
					if (!isDefaultRateHigher) {
						// For months, the coupon is subtracted from the primary fee with a floor
						// of zero, and the coupon icon is shown.
						if (-1 != repaymentPeriod) {
							String couponDisCount =
									tvPrimaryPoundage.getText().toString();
							couponDisCount =
									String.valueOf(Double
											.valueOf(couponDisCount)
											- coupon.getAmount());
							couponDisCount =
									Double.valueOf(couponDisCount) < 0 ? "0"
											: couponDisCount;
							tvDiscountPoundage.setText(formatAmount(couponDisCount));
							ivFrequentcusOrCounpon
									.setBackgroundResource(R.mipmap.coupon_discount);
							poundageText =
									formatAmount(String.valueOf(tvDiscountPoundage
											.getText()
											.toString()));
						} else {
							// For 7 days the coupon is not applied, and the plain secondary fee is
							// shown and charged.
							rlFrequentcusDiscountContainer.setVisibility(View.GONE);
							rlFrequentCouponDiscountContianer.setVisibility(View.GONE);
							tvNoDiscountPoundage.setVisibility(View.VISIBLE);
							tvNoDiscountPoundage.setText(secondaryCalculator.getPoundage()
									.equals("0.00") ? "0"
											: secondaryCalculator.getPoundage());
							poundageText = String.valueOf(tvNoDiscountPoundage
									.getText().toString());
						}
					} else {
						// A higher default rate outside the double-discount case (no coupon, or 7
						// days) shows the secondary fee with the frequent-customer icon. No coupon
						// is subtracted.
						tvDiscountPoundage.setText(secondaryCalculator.getPoundage()
								.equals("0.00") ? "0" : secondaryCalculator.getPoundage());
						ivFrequentcusOrCounpon
								.setBackgroundResource(R.mipmap.frequent_customer_discount);
						poundageText =
								formatAmount(String.valueOf(tvDiscountPoundage
										.getText().toString()));
					}
				}
			} else {
				// With no coupon and no rate discount, the plain secondary fee is shown and
				// charged.
				rlFrequentcusDiscountContainer.setVisibility(View.GONE);
				rlFrequentCouponDiscountContianer.setVisibility(View.GONE);
				tvNoDiscountPoundage.setText(secondaryCalculator.getPoundage().equals("0.00")
						? "0"
						: secondaryCalculator.getPoundage());
				poundageText = String.valueOf(tvNoDiscountPoundage.getText()
						.toString());
			}
			// After a recalculation, confirm again follows the agreement checkbox.
			setConfirmButtonState(cbCreditRepaymentAgreement.isChecked());
		}
	}

	/** 小数点后两位格式话 **/
	private String formatAmount(String str) {
		// Formats to two decimals, so "90.0" becomes "90.00". Double.valueOf throws on text that
		// is not a number.
		return String.format("%.2f", Double.valueOf(str));
	}

	private void selectPeriod(ImageView image, TextView text) {
		// selectedPeriod is left to the caller. The other tiles are matched by identity, so only
		// the chosen tile keeps its icon and green text.
		creditRepayEdtAmount.clearFocus();
		image.setVisibility(View.VISIBLE);
		selectedPeriodView = text;
		text.setTextColor(getResources().getColor(R.color.font_green));
		for (ImageView img : periodImageViews) {
			if (img != image) {
				img.setVisibility(View.GONE);
			}
		}
		for (TextView tv : periodTextViews) {
			if (tv != text) {
				tv.setTextColor(getResources().getColor(R.color.font_light_gray));
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the cards and coupon from the new intent, and missing extras become null.
		// getIntent() still returns the old intent. The onResume that follows runs refreshPoundage
		// with the new coupon.
		if (intent != null) {
			creditBankCard =
					(BankCardEntity) intent.getSerializableExtra("creditBankCard");
			debitBankCard =
					(BankCardEntity) intent.getSerializableExtra("debitBankCard");
			coupon = (CouponEntity) intent.getSerializableExtra("couponEntity");
		}
	}
}
