/*
 * Shows one credit card's statement summary and bill list, and drives re-importing its bills from
 * online banking or email. Setup reads the launching intent and creates the ApiClient, then posts
 * a detail request handled by CreditCardDetailsCallback. cardDetails must be filled before the
 * display methods, group clicks, pull-to-refresh or status queries run, since each reads it
 * without a null check. Expanding a bill group loads that bill's expenses on demand, and an import
 * result stores a task id and posts refreshRunnable to the handler. Most responses and dialog
 * buttons are handled by separate callback and listener classes that receive this activity.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.CreditCardDetailsAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCard;
import com.altevia.kkcredit.entities.CCardFinancialInfo;
import com.altevia.kkcredit.entities.CreditCardBillInfo;
import com.altevia.kkcredit.entities.CreditCardDetailsInfo;
import com.altevia.kkcredit.entities.InputInfo;
import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.entities.QueryGatherInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.EncryptUtils;
import com.altevia.kkcredit.util.IdCardUtil;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtil;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CheckView;
import com.altevia.kkcredit.view.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.Map;

public class CreditCardDetailsActivity extends BaseActicity
		implements View.OnClickListener, ExpandableListView.OnGroupClickListener, PullToRefreshScrollView.OnPullRefreshListener {
	/**
	 * Request code for the online-bank import screen; onActivityResult reacts only to results
	 * carrying this code together with a non-null intent.
	 */
	static final int REQUEST_IMPORT_BILL = 1;   
	@Bind(R.id.creditcard_ditails_elv_bill)
	ExpandableListView creditcard_ditails_elv_bill;
	@Bind(R.id.creditcard_details_osc)
	PullToRefreshScrollView creditcard_details_osc;
	@Bind(R.id.iv_loading_line)
	ImageView iv_loading_line;
	@Bind(R.id.creditcard_details_sdv_bank)
	SimpleDraweeView creditcard_details_sdv_bank;
	@Bind(R.id.creditcard_details_tv_info)
	TextView creditcard_details_tv_info;
	@Bind(R.id.creditcard_details_tv_receivableAmt)
	TextView creditcard_details_tv_receivableAmt;
	@Bind(R.id.creditcard_details_tv_minReceivableAmt)
	TextView creditcard_details_tv_minReceivableAmt;
	@Bind(R.id.creditcard_details_tv_residualAmount)
	TextView creditcard_details_tv_residualAmount;
	@Bind(R.id.creditcard_details_tv_statementDate)
	TextView creditcard_details_tv_statementDate;
	@Bind(R.id.creditcard_details_tv_duePayDate)
	TextView creditcard_details_tv_duePayDate;
	@Bind(R.id.rl_no_bill)
	RelativeLayout rl_no_bill;
	@Bind(R.id.btn_leading_in_email_bill)
	Button btn_leading_in_email_bill;
	@Bind(R.id.btn_leading_in_onlinebank_bill)
	Button btn_leading_in_onlinebank_bill;
	@Bind(R.id.iv_error)
	ImageView iv_error;
	@Bind(R.id.iv_loading_tu)
	ImageView iv_loading_tu;

	/**
	 * Order matters: setContentView must come before ButterKnife.bind so the bound ids exist, and
	 * both precede init so any setup it triggers sees non-null view fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_card_details);
		ButterKnife.bind(this);
		super.init(this);
	}

	ApiClient apiClient;
	Animation translateAnimation;
	/**
	 * Creates the shared ApiClient and captures the launching intent; loadCardDetails, bill
	 * expansion and the import requests all read these, so this must run before initViews.
	 */
	@Override
	protected void initData() {
		super.initData();
 		setTitleText("信用卡详情");
		apiClient = new ApiClient(this);
 		translateAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_translate);
		launchIntent = getIntent();
	}

	private Intent launchIntent;

	/**
	 * Loading starts as soon as views are ready, which needs apiClient and launchIntent already
	 * set by initData.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		loadCardDetails();
	}

	/**
	 * Builds the detail request from the card id passed in the launching intent plus the session
	 * token. The client's own progress display is turned off because the animated loader in
	 * iv_loading_tu is shown instead, and the scroll view is hidden until the response is handled.
	 */
	final void loadCardDetails() {
		UserInfo userInfo = UserInfo.getInstance();
  		Map<String, Object> queryParam = new HashMap<>();
		queryParam.put("cCardFinancialId", launchIntent.getStringExtra("cCardFinancialId"));
 		queryParam.put("token", userInfo.getToken());
		apiClient.setShowProgress(false);
		showLoading();
		creditcard_details_osc.setVisibility(View.GONE);
		apiClient.post(apiClient.getUrl("creditCard/getCreditCardDetail"),
				queryParam, new CreditCardDetailsCallback(this));
	}

	/**
	 * Holds the card detail response; it stays null until assigned, and the display, click,
	 * refresh and status methods below all dereference it.
	 */
	CreditCardDetailsInfo cardDetails;

	/**
	 * Fills the summary header exactly as showDetailsWithBills does, but swaps the bill list for
	 * the no-bill panel and wires its two import buttons to onClick. The bank icon URI is formed
	 * by placing the card's icon name between a fixed base path and a size suffix.
	 */
	final void showDetailsWithoutBills() {
		Uri bankIconUri = Uri.parse("http://www.cardapp.example/images/bank/" + cardDetails.getFinancial().getBankCard().getIconUrl() + "_w54.png");
		creditcard_details_sdv_bank.setImageURI(bankIconUri);
		CCardFinancialInfo financial = cardDetails.getFinancial();
		BankCard bankCard = financial.getBankCard();
		// Plain concatenation: bank name Bank A, last digits 1234 and 5 remaining days give Bank
		// A1234, two spaces, 5, then the days-to-repay label.
		creditcard_details_tv_info.setText(bankCard.getBankName() + bankCard.getBankCardLastNo() + "  " + financial.getRemainingDays() + "天内还款");
		creditcard_details_tv_receivableAmt.setText(financial.getReceivableAmt());
		creditcard_details_tv_minReceivableAmt.setText(financial.getMinReceivableAmt());
		creditcard_details_tv_residualAmount.setText(financial.getResidualAmount());
		creditcard_details_tv_statementDate.setText(financial.getStatementDate());
		creditcard_details_tv_duePayDate.setText(financial.getDuePayDate());
		creditcard_ditails_elv_bill.setVisibility(View.GONE);
		rl_no_bill.setVisibility(View.VISIBLE);
		iv_error.setVisibility(View.GONE);
		btn_leading_in_email_bill.setOnClickListener(this);
		btn_leading_in_onlinebank_bill.setOnClickListener(this);
	}

	/**
	 * Shows the bill list and hides the no-bill panel. A new adapter is built on each call from
	 * the response's bill list and the non-bill amount, and group clicks are routed to
	 * onGroupClick; billAdapter must exist before expandBillGroup can notify it.
	 */
	final void showDetailsWithBills() {
		Uri bankIconUri = Uri.parse("http://www.cardapp.example/images/bank/" + cardDetails.getFinancial().getBankCard().getIconUrl() + "_w54.png");
		creditcard_details_sdv_bank.setImageURI(bankIconUri);
		CCardFinancialInfo financial = cardDetails.getFinancial();
		BankCard bankCard = financial.getBankCard();
		creditcard_details_tv_info.setText(bankCard.getBankName() + bankCard.getBankCardLastNo() + "  " + financial.getRemainingDays() + "天内还款");
		creditcard_details_tv_receivableAmt.setText(financial.getReceivableAmt());
		creditcard_details_tv_minReceivableAmt.setText(financial.getMinReceivableAmt());
		creditcard_details_tv_residualAmount.setText(financial.getResidualAmount());
		creditcard_details_tv_statementDate.setText(financial.getStatementDate());
		creditcard_details_tv_duePayDate.setText(financial.getDuePayDate());
		creditcard_ditails_elv_bill.setVisibility(View.VISIBLE);
		rl_no_bill.setVisibility(View.GONE);
		iv_error.setVisibility(View.GONE);
		billAdapter = new CreditCardDetailsAdapter(this, cardDetails.getList(), financial.getNonBillAmt());
		creditcard_ditails_elv_bill.setAdapter(billAdapter);
		creditcard_ditails_elv_bill.setOnGroupClickListener(this);
	}

	CreditCardDetailsAdapter billAdapter;
	/**
	 * Makes the bill list non-focusable and registers this activity for pull-to-refresh on the
	 * scroll view; bill group clicks are registered later, only when bills are shown.
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		creditcard_ditails_elv_bill.setFocusable(false);
 		creditcard_details_osc.setOnPullRefreshListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
 		// Group 0 maps to no bill and the click is consumed without expanding; every later group
 		// maps to list index groupPosition - 1, so group 3 reads bill index 2.
 		if (groupPosition == 0) {
			return true;
		}
	    // A bill with an empty id has no expense records; the toast names the month taken as the
	    // second dash-separated piece of its bill date, so a year-month-day date yields the month,
	    // and the click is consumed so the group stays closed.
	    if (TextUtils.isEmpty(cardDetails.getList().get(groupPosition - 1).getBillId())) {
			ToastUtils.showLong(this,"您" + cardDetails.getList().get(groupPosition - 1).getBillDate().split("-")[1] + "月份暂无消费记录");
			return true;
		}
 		// The branches above return true to consume the click; reaching this point returns false,
 		// which leaves the list's default group click handling in effect after the explicit
 		// collapse or expand.
 		if (creditcard_ditails_elv_bill.isGroupExpanded(groupPosition)) {
			creditcard_ditails_elv_bill.collapseGroup(groupPosition);
		} else {
			expandBillGroup(groupPosition);
		}
		return false;
	}

	/**
	 * 根据账期id查询账期详情
	 */
	private void expandBillGroup(int groupPosition) {
		// Fetches a bill's expense records only when none are cached on its CreditCardBillInfo,
		// sending the card id, bill id and the card's data source type; BillExpandCallback
		// receives the bill and group position. If records are already present, the adapter is
		// only told to redraw.
		UserInfo userInfo = UserInfo.getInstance();
		CreditCardBillInfo info = cardDetails.getList().get(groupPosition - 1);
  		if (info.getData() == null || info.getData().size() == 0) {
 			Map<String, Object> queryParam = new HashMap<>();
 			queryParam.put("token", userInfo.getToken());
			queryParam.put("cCardFinancialId", launchIntent.getStringExtra("cCardFinancialId"));
			queryParam.put("billId", info.getBillId());
			queryParam.put("dataSrcType", cardDetails.getFinancial().getDataSrcType());
			apiClient.post(apiClient.getUrl("creditCard/queryBillExpense"), queryParam,
					new BillExpandCallback(this, info, groupPosition));
		} else {
			billAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Pull-to-refresh starts a re-import rather than a reload: addType 3 opens the online-bank
	 * import screen for a result, passing the card's bank key and name, 2 opens the email captcha
	 * dialog, and any other value does nothing.
	 */
	@Override
	public void onRefresh() {
		String addType = cardDetails.getFinancial().getAddType();
		if ("3".equals(addType)) {
			MoxieBankInfo bankInfo = new MoxieBankInfo();
			bankInfo.setBankCode(cardDetails.getFinancial().getBankCard().getBankKey());
			bankInfo.setBankName(cardDetails.getFinancial().getBankCard().getBankName());
 			Intent intent = new Intent(this, OnlineBankImportBillActivity.class);
			intent.putExtra("selected", bankInfo);
			startActivityForResult(intent, REQUEST_IMPORT_BILL);
		} else if ("2".equals(addType)) {
			showEmailImportDialog();
		}
  	}

	/**
	 * The CheckView fetches its first captcha image immediately, a tap on it goes to
	 * CreditCardVerifyClickListener, and confirm passes the check view, typed code and dialog to
	 * CaptchaConfirmClickListener. Outside touches do not dismiss the dialog.
	 */
	private void showEmailImportDialog() {
		final View view = LayoutInflater.from(this).inflate(R.layout.email_import_dialog_layout, null);
		final EditText etCode = (EditText) view.findViewById(R.id.et_input_vertification_code);
		final CheckView ckViewCode = (CheckView) view.findViewById(R.id.ck_vertificationCode);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_sure);
		final AlertDialog emailImportDialog = new AlertDialog.Builder(this).create();
		emailImportDialog.setView(view);
		btnCancel.setOnClickListener(new CancelDialogListener(this, emailImportDialog));
		ckViewCode.getValidataAndSetImage();
		ckViewCode.setOnClickListener(new CreditCardVerifyClickListener(this, ckViewCode));
		btnConfirm.setOnClickListener(new CaptchaConfirmClickListener(this, ckViewCode, etCode, emailImportDialog));
		emailImportDialog.setCanceledOnTouchOutside(false);
		emailImportDialog.show();
	}

	/**
	 * 刷新账期列表
	 */
	final void refreshCardInfoList() {
		// This request names the card parameter ccardFinancialId, with a lowercase second letter,
		// whereas the other requests use cCardFinancialId; the value comes from the same intent
		// extra.
		UserInfo userInfo = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<>();
 		params.put("ccardFinancialId", launchIntent.getStringExtra("cCardFinancialId"));
		params.put("token", userInfo.getToken());
		apiClient.post(apiClient.getUrl("creditCard/refreshCreditCardInfoList"),
				params, new CardDetailsSubmitCallback(this));
	}

	/**
	 * 网上银行或者邮箱刷新账单之后更新
	 */
	final void queryGatherStatus() {
		// Queries the import task whose id onActivityResult stored in taskId. The task type
		// follows addType the same way onRefresh picks the import route, 3 giving BANK and 2
		// giving EMAIL; any other value sends a null taskType. The progress display is off for
		// this request.
		UserInfo userInfo = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("token", userInfo.getToken());
		String addType = cardDetails.getFinancial().getAddType();
		String taskType = null;
		if ("3".equals(addType)) {
			taskType = "BANK";
		} else if ("2".equals(addType)) {
			taskType = "EMAIL";
		}
		params.put("taskType", taskType);
		apiClient.setShowProgress(false);
		apiClient.post(apiClient.getUrl("creditCard/queryGatherCreditCardStatus"),
				params, new CardDetailsQueryCallback(this));
	}

	/**
	 * Configures one dialog for three input kinds: sms and idpPass hide the image slot and differ
	 * in title, hint and icon, while img shows the image decoded from the input's value. An
	 * unrecognised type keeps the layout's defaults. Confirm hands the input info, the text field
	 * and the full status info to InputValidateClickListener.
	 */
	void showVerificationDialog(QueryGatherInfo info) {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.verification_code_dialog_layout, null);
		TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
		ImageView ivCode = (ImageView) dialogView.findViewById(R.id.iv_vertification_code);
		EditText etCode = (EditText) dialogView.findViewById(R.id.et_input_vertification_code);
		SimpleDraweeView imgCode = (SimpleDraweeView) dialogView.findViewById(R.id.img_vertificationCode);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
		Button btnSure = (Button) dialogView.findViewById(R.id.btn_sure);
		final InputInfo inputInfo = info.getInput();
		String type = inputInfo.getType();
		if ("sms".equals(type)) {
			tvTitle.setText("短信验证码");
			ivCode.setBackgroundResource(R.mipmap.code);
			etCode.setHint("短信验证码");
			imgCode.setVisibility(View.INVISIBLE);
		} else if ("img".equals(type)) {
			tvTitle.setText("图片验证码");
			ivCode.setBackgroundResource(R.mipmap.code);
			etCode.setHint("图片验证码");
			imgCode.setVisibility(View.VISIBLE);
			imgCode.setImageBitmap(LogUtils.decodeBitmap(inputInfo.getValue()));
		} else if ("idpPass".equals(type)) {
			tvTitle.setText("独立密码");
			ivCode.setBackgroundResource(R.mipmap.separate_password);
			etCode.setHint("独立密码");
			imgCode.setVisibility(View.INVISIBLE);
		}
		AlertDialog verificationDialog = new AlertDialog.Builder(this).create();
		verificationDialog.setView(dialogView);
		btnCancel.setOnClickListener(new CardDetailsDismissListener(this, verificationDialog));
		btnSure.setOnClickListener(new InputValidateClickListener(this, inputInfo, etCode, info));
		verificationDialog.setCanceledOnTouchOutside(false);
		verificationDialog.show();
	}

	/**
	 * Returns false for null or empty input, showing a type-specific prompt for the three known
	 * types and no message otherwise; any non-empty input passes without a format check.
	 */
	public boolean validateVerificationInput(String type, String input) {
		if (TextUtils.isEmpty(input)) {
			if ("sms".equals(type)) {
				ToastUtils.showShort(this, "请输入短信验证码");
			} else if ("img".equals(type)) {
				ToastUtils.showShort(this, "请输入图片验证码");
			} else if ("idpPass".equals(type)) {
				ToastUtils.showShort(this, "请输入独立密码");
			}
			return false;
		}
		return true;
	}

	/**
	 * Task id and type come from the gather status info rather than the taskId field, so the code
	 * goes to the task the server reported.
	 */
	void sendVerificationCode(QueryGatherInfo info, String value) {
		UserInfo userInfo = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<>();
		params.put("taskId", info.getTask_id());
		params.put("token", userInfo.getToken());
		params.put("input", value);
		params.put("taskType", info.getTasktype());
		apiClient.post(apiClient.getUrl("creditCard/sendVerificationCode"),
				params, new ResultCallback(this));
	}

	/**
	 * Collects bank login, password, ID number and captcha; SubmitFormListener receives all four
	 * fields, the check view and the dialog, while cancel and captcha refresh use their own
	 * listeners.
	 */
	private void showOnlineImportDialog() {
		final View view = LayoutInflater.from(this).inflate(R.layout.online_import_dialog_layout, null);
		final EditText etUserName = (EditText) view.findViewById(R.id.online_bank_import_edt_user);
		final EditText etPwd = (EditText) view.findViewById(R.id.online_bank_import_edt_pwd);
		final EditText etId = (EditText) view.findViewById(R.id.online_bank_import_edt_id);
		final EditText etCode = (EditText) view.findViewById(R.id.et_input_vertification_code);
		final CheckView ckViewCode = (CheckView) view.findViewById(R.id.ck_vertificationCode);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_sure);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		ckViewCode.getValidataAndSetImage();
		ckViewCode.setOnClickListener(new CheckCodeRefreshListener(this, ckViewCode));
		btnConfirm.setOnClickListener(new SubmitFormListener(this, etUserName, etPwd, etId, etCode, ckViewCode, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 网上银行登录信用卡
 	 * @param username 用户名
	 * @param pwd 密码
	 */
 	final void addCardByBankLogin(String username, String pwd, String id) {
		// The password goes through EncryptUtils.encodeBase64 before posting, the bank is
		// identified by the card's bank key, and the response is handled by EmailImportCallback.
		Map<String, Object> params = new HashMap<>();
		params.put("username", username);
		params.put("password", EncryptUtils.encodeBase64(pwd));
		params.put("creditCardBank", cardDetails.getFinancial().getBankCard().getBankKey());
		params.put("token", UserInfo.getInstance().getToken());
		params.put("idcard", id);
		apiClient.post(apiClient.getUrl("creditCard/addCreditCardByBankLogin"),
				params, new EmailImportCallback(this));

	}

	/**
	 * 判断图片验证码是否匹配
	 * @param captcha 生成的验证码
	 * @param inputCaptcha 用户输入的验证码
	 */
 	final boolean checkCaptchaMatch(String captcha, String inputCaptcha) {
		// The comparison ignores case, so input abc matches ABC; inputCaptcha must be non-null
		// because the call is made on it. A mismatch shows a toast before returning false.
		if (inputCaptcha.equalsIgnoreCase(captcha)) {
			return true;
		} else {
			ToastUtil.show("验证码不匹配");
			return false;
		}
	}

	/**
	 * Checks run in order and only the first failure is reported: empty name, password, ID and
	 * code, then ID validity through IdCardUtil. A non-empty but malformed ID is reported only
	 * once the code field is also filled.
	 */
	public boolean validateOnlineImportInput(String name, String pwd, String id, String code) {
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showShort(this, "用户名不能为空");
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtils.showShort(this, "网银密码不能为空");
		} else if (TextUtils.isEmpty(id)) {
			ToastUtils.showShort(this, "身份证号不能为空");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtils.showShort(this, "验证码不能为空");
		} else if (!IdCardUtil.isValidIdCard(id)) {
			ToastUtils.showShort(this, "身份证号不合法");
 		} else {
			return true;
		}
		return false;
	}

	/**
	 * Only the two import buttons register this listener, so any id other than the online-bank
	 * button opens email import. The online route opens the bank list with fromWhere set to
	 * bankImport; neither screen is started for a result.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_leading_in_onlinebank_bill) {
			Intent intent = new Intent(this, MoxieBankListActivity.class);
			intent.putExtra("fromWhere", "bankImport");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, EmailImportBillActivity.class));
		}
	}

	String taskId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an intent are ignored whatever the resultCode. The task id is kept for
		// queryGatherStatus, and a zero delay runs refreshRunnable on a later pass of the main
		// loop instead of inside this callback.
		if (requestCode == REQUEST_IMPORT_BILL && data != null) {
			taskId = data.getStringExtra("task_id");
			handler.postDelayed(refreshRunnable, 0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created when the activity is constructed, on the main thread, so refreshRunnable runs there;
	 * onDestroy removes any of its pending posts.
	 */
	Handler handler = new Handler();
	private AnimationDrawable loadingAnimation;

	Runnable refreshRunnable = new LoadingLineRunnable(this);
	/**
	 * The frame animation is set on each call so getDrawable returns an AnimationDrawable that can
	 * be started.
	 */
	public void showLoading() {
		iv_loading_tu.setVisibility(View.VISIBLE);
		iv_loading_tu.setImageResource(R.drawable.animation_run_kkt);
		loadingAnimation = (AnimationDrawable) iv_loading_tu.getDrawable();
		loadingAnimation.start();
	}

	/**
	 * The cast expects iv_loading_tu to still hold the animation drawable that showLoading set.
	 */
	public void hideLoading() {
		loadingAnimation = (AnimationDrawable) iv_loading_tu.getDrawable();
		loadingAnimation.stop();
 		iv_loading_tu.setVisibility(View.GONE);
	}

	/**
	 * Stops the loader, drops any pending refreshRunnable so it cannot run after destruction, and
	 * releases the ApiClient if initData created it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoading();
		handler.removeCallbacks(refreshRunnable);
		if (apiClient != null) {
			apiClient.release();
		}
	}
}
