/*
 * Lists the user's credit cards and debit cards, each with an add placeholder when its list is
 * empty; in experience mode, chosen by the launching intent, the credit list shows one experience
 * card used to request a credit limit. onCreate sets the layout and ApiClient before init,
 * initData binds views and picks the mode, and onResume reloads both lists from userInfo so
 * changes made on other screens appear on return. Click handling gates the add and change screens
 * on the award status and the mode. Requests hand responses to callback objects built with this
 * activity, and onDestroy unbinds views and cancels requests.
 */
package com.altevia.kkcredit.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.BankCardAdapter;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.business.AddCreditCardActivity;
import com.altevia.kkcredit.business.AddDebitCardActivity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.CreditLimitEntity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.register.WeiXinBindActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡界面
 * 选择银行卡界面
 */
public class BankCardListActivity extends BaseFragmentActivity implements View.OnClickListener {

	// 添加/更换信用卡按钮
	@Bind(R.id.bt_add_creditcard)
	Button btnCreditCardAdd;
	// 申请体验额度按钮
	@Bind(R.id.bt_check_limit)
	Button btCheckLimit;
	// 返回信用认证按钮
	@Bind(R.id.tv_backto_credit_auth)
	TextView tvBacktoCreditAuth;

	/**
	 * Clicking this button or the next one only closes the activity.
	 */
	@Bind(R.id.bt_goto_credit_auth)
	Button btGotoCreditAuth;
	@Bind(R.id.bt_try_credit_auth)
	Button btTryCreditAuth;
	// 立即还款按钮
	@Bind(R.id.bt_payback_immediately)
	Button btPayBackImmediately;

	// 信用卡ListView
	@Bind(R.id.bankCardList_lv_creditCard)
	ListView lvCreditCard;

	// 信用卡添加图标容器
	@Bind(R.id.rl_creditcard_add_symbol)
	RelativeLayout rlCreditcardAddSymbol;

	// 更改借记卡按钮
	@Bind(R.id.bt_debitcard_change)
	Button btDebitcardChange;
	// 借记卡ListView
	@Bind(R.id.bankCardList_lv_depositsCard)
	ListView lvDepositsCard;

	// 借记卡添加图标容器
	@Bind(R.id.rl_debitcard_add_symbol)
	RelativeLayout rlDebitcardAddSymbol;

	// 信用列表在ScrollView中，用于重置控件状态。
	@Bind(R.id.bankCardList_sv_content)
	ScrollView svContent;

	// 整个体验银行卡部分的容器，非体验模式时隐藏
	@Bind(R.id.ll_experience_container)
	LinearLayout llExperienceContainer;
	// 体验结果的容器
	@Bind(R.id.rl_experience_result_container)
	RelativeLayout rlExperienceResultContainer;
	@Bind(R.id.experience_get_credit_success)// 获取额度成功
	RelativeLayout rlExpericenGetCreditSuccess;
	@Bind(R.id.experience_get_credit_fail)// 获取额度失败
	RelativeLayout rlExpericenGetCreditFail;

	@Bind(R.id.titlebar_rl_back)
	RelativeLayout titlebarRlBack;

	/**
	 * Rebuilt on every refresh that finds credit cards, and kept as a field so onDestroy can
	 * cancel its requests.
	 */
	BankCardAdapter creditCardAdapter;
	private BankCardAdapter depositsCardAdapter;

	/**
	 * Set once in initData from the CurrMode extra; it decides whether the credit list shows all
	 * cards or only the experience card, and lets the placeholders and the debit change skip the
	 * award-status check.
	 */
	boolean experienceMode = false;

	/**
	 * Reassigned from userInfo in each onResume; onClick reads its size to choose between the card
	 * chooser and the add screen.
	 */
	List<BankCardEntity> creditCards = new ArrayList<>();
	private List<BankCardEntity> depositsCards = new ArrayList<>();

	/**
	 * setExperienceCard clears this list before adding, so each call leaves exactly one card in
	 * it; its first entry supplies the card number for applyForCreditLimit, and its size decides
	 * whether the check-limit button is enabled.
	 */
	List<BankCardEntity> experienceCards = new ArrayList<>();

	CreditLimitEntity creditLimit;

	/**
	 * Created in initData and shared by handleAuthStatus and goToLogin, which each set its target
	 * class before starting it.
	 */
	private Intent loginIntent;
	// 重新登录请求参数
	String loginName;
	private Intent resultIntent;
	private String extraText;

	/**
	 * onActivityResult replaces the experience card only for results that carry this request code.
	 */
	static final int REQUEST_ADD_CARD = 1;// 添加信用卡请求码

	private String token = "";
	private String awardStatus = "";
	ApiClient apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankcardlist_activity_layout);
		// Created here, before the base init runs, and cancelled in onDestroy.
		apiClient = new ApiClient(this);
		super.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are reread on each resume, so changes to userInfo made while another screen
		// was on top show when this one returns.
		creditCards = userInfo.getCreditCards();
		depositsCards = userInfo.getDepositsCards();

		refreshCreditCards(creditCards, experienceMode);
		refreshDepositsCards(depositsCards);
		// Must run after refreshCreditCards, because that call fills experienceCards, which this
		// check reads together with depositsCards.
		updateCheckLimitButton();
	}

	@Override
	protected void initData() {
		super.initData();
		ButterKnife.bind(this);

		loginIntent = new Intent();

		// 判断是否为快速体验入口？
		experienceMode = "experience".equals(getIntent().getStringExtra("CurrMode"));

		// 更新界面标题，头部界面元素
		if (experienceMode) {
			setupTitleBar(null, "快速体验入口");

			llExperienceContainer.setVisibility(View.VISIBLE);
			rlExperienceResultContainer.setVisibility(View.VISIBLE);
			// In experience mode with cards, this button opens the card chooser instead of the add
			// screen, hence the change label; outside it the button leads to the add screen.
			btnCreditCardAdd.setText("更换");
		} else {

			setupTitleBar(null, "我的银行卡");

			// INVISIBLE rather than GONE keeps the space of both experience sections in the
			// layout.
			llExperienceContainer.setVisibility(View.INVISIBLE);
			rlExperienceResultContainer.setVisibility(View.INVISIBLE);
			btnCreditCardAdd.setText("添加");
		}

		svContent.smoothScrollTo(0, 0);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Read from preferences with an empty default; later used both as the re-login request
		// parameter and as the name stored by saveUserInfo.
		loginName = PreferenceHelper.getInstance(BankCardListActivity.this).getString("loginName", "");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		rlCreditcardAddSymbol.setOnClickListener(this);
		rlDebitcardAddSymbol.setOnClickListener(this);
		btnCreditCardAdd.setOnClickListener(this);
		btDebitcardChange.setOnClickListener(this);
		btCheckLimit.setOnClickListener(this);
		tvBacktoCreditAuth.setOnClickListener(this);
		btPayBackImmediately.setOnClickListener(this);
		btGotoCreditAuth.setOnClickListener(this);
		btTryCreditAuth.setOnClickListener(this);
	}

	/**
	 * With no cards, the list is hidden and the add placeholder shows. Outside experience mode the
	 * adapter wraps all cards. In experience mode it wraps experienceCards, set to the first card
	 * flagged as an experience card, or to the last card if none is flagged: cards [A, B, C] with
	 * none flagged give C and a one-row list. The add button is hidden only in experience mode
	 * when a flagged card exists. The parameters shadow the fields; onResume passes the fields
	 * themselves.
	 */
	private void refreshCreditCards(List<BankCardEntity> creditCards, boolean experienceMode) {
		int visibility = creditCards.isEmpty() ? View.GONE : View.VISIBLE;

		// 处理体验信用卡
		BankCardEntity experienceCard = findExperienceCard(creditCards);
		boolean hasExperienceCard = (experienceCard != null);

		// 更新信用卡数据
		btnCreditCardAdd.setVisibility(experienceMode && hasExperienceCard ? View.GONE : visibility);
		lvCreditCard.setVisibility(visibility);
		rlCreditcardAddSymbol.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);

		if (visibility == View.VISIBLE) {
			if (experienceMode) {
				if (hasExperienceCard) {
					setExperienceCard(experienceCard);
				} else {
					setExperienceCard(creditCards.get(creditCards.size() - 1));
				}
				creditCardAdapter = new BankCardAdapter(BankCardListActivity.this, experienceCards);
			} else {
				creditCardAdapter = new BankCardAdapter(BankCardListActivity.this, creditCards);
			}
			// A new adapter is set on every refresh that finds cards; when the list becomes empty,
			// the previous adapter stays attached but the list is hidden.
			lvCreditCard.setAdapter(creditCardAdapter);
		}
	}

	/**
	 * Same pattern as the credit section, without the experience case: the change button and list
	 * show only when there is at least one debit card, otherwise only the add placeholder does.
	 */
	private void refreshDepositsCards(List<BankCardEntity> depositsCards) {
		int visibility = depositsCards.isEmpty() ? View.GONE : View.VISIBLE;

		// 更新借记卡数据
		btDebitcardChange.setVisibility(visibility);
		lvDepositsCard.setVisibility(visibility);
		rlDebitcardAddSymbol.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);

		if (visibility == View.VISIBLE) {
			depositsCardAdapter = new BankCardAdapter(BankCardListActivity.this, depositsCards);
			lvDepositsCard.setAdapter(depositsCardAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is created per click; the chooser listener and openAddCreditCard receive it,
		// while the other branches create their own or ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {

			case R.id.bt_add_creditcard:
				// 添加信用卡，弹出选择窗口
				if (experienceMode && creditCards.size() != 0) {
					// Reached only in experience mode with at least one credit card; the chooser
					// lists each card followed by a final add entry.
					ArrayList<String> cardNames = buildCardNames(creditCards);
					String cancelButtonTitle = "取消";

					// Touching outside closes the sheet; the selection goes to
					// BankCardSheetListener, which is built with this activity and the click's
					// intent.
					ActionSheet.createBuilder(this, getSupportFragmentManager())
							.setCancelButtonTitle(cancelButtonTitle)
							.setOtherButtonTitles(toStringArray(cardNames))
							.setCancelableOnTouchOutside(true)
							.setListener(new BankCardSheetListener(this, intent))
							.show();
				} else {
					// 完成召唤额度后才能添加信用卡
					openAddCreditCard(intent);
				}
				break;

			case R.id.rl_creditcard_add_symbol:
				// 体验模式或完成召唤额度后才能添加信用卡
				if (experienceMode || "2".equals(userInfo.getAwardStatus())) {
					// Unlike the add button's path through openAddCreditCard, the placeholder also
					// opens the add screen in experience mode without checking the award status.
					intent = new Intent(this, AddCreditCardActivity.class);
					startActivity(intent);
				} else {
					ToastUtils.show(BankCardListActivity.this, "请先完成召唤额度");
				}
				break;

			case R.id.bt_debitcard_change:
				// 体验模式或完成召唤额度后才能更改借记卡
				if (experienceMode || "2".equals(userInfo.getAwardStatus())) {
					showChangeDebitCardPopup();
				} else {
					ToastUtils.show(BankCardListActivity.this, "请先完成召唤额度");
				}
				break;

			case R.id.rl_debitcard_add_symbol:
				// 体验模式或完成召唤额度后才能添加借记卡
				if (experienceMode || "2".equals(userInfo.getAwardStatus())) {
					intent = new Intent(this, AddDebitCardActivity.class);
					startActivity(intent);
				} else {
					ToastUtils.show(BankCardListActivity.this, "请先完成召唤额度");
				}
				break;

			// The button is enabled only while an experience card and a debit card exist, so
			// experienceCards has an entry when applyForCreditLimit reads it.
			case R.id.bt_check_limit:
				// 使用体验卡申请额度
				applyForCreditLimit();
				break;

			case R.id.tv_backto_credit_auth:
				finish();
				break;

			// Before closing, the activity sends a broadcast with the action
			// finishApplyCreditLimitActivity, so any receiver registered for that action is
			// notified.
			case R.id.titlebar_rl_back:
				Intent i = new Intent();
				i.setAction("finishApplyCreditLimitActivity");
				sendBroadcast(i);
				finish();
				break;
			case R.id.bt_try_credit_auth:
			case R.id.bt_goto_credit_auth:
				finish();
				break;

			case R.id.bt_payback_immediately:
				// After MainActivity starts with fragmentNum 2, finish removes this screen, so
				// going back from MainActivity does not return here.
				intent.setClass(this, MainActivity.class);
				intent.putExtra("fragmentNum", 2);
				startActivity(intent);
				finish();
				break;

		}
	}

	/**
	 * 跳转到添加信用卡界面
	 *
	 * @param intent
	 */
	public void openAddCreditCard(Intent intent) {

		// Sets the target class on the caller's intent, keeping any extras already on it; without
		// award status "2" only the toast is shown.
		if ("2".equals(userInfo.getAwardStatus())) {
			intent.setClass(BankCardListActivity.this, AddCreditCardActivity.class);
			startActivity(intent);
		} else {
			ToastUtils.show(BankCardListActivity.this, "请先完成召唤额度");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are unbound first; the adapters exist only after a refresh that found cards, hence
		// the null checks before cancelling their requests.
		ButterKnife.unbind(this);

		if (creditCardAdapter != null) {
			creditCardAdapter.cancelRequests();
		}
		if (depositsCardAdapter != null) {
			depositsCardAdapter.cancelRequests();
		}
		if (apiClient != null) {
			apiClient.cancelAll();
		}
	}

	/**
	 * 变更借记卡的二次确认弹窗
	 */
	private void showChangeDebitCardPopup() {
		// 加载弹出窗体的布局
		LayoutInflater mLayoutInflater = LayoutInflater.from(BankCardListActivity.this);
		// Inflated with a null parent, so the root's size comes from the width and height given to
		// the PopupWindow below.
		View mView = mLayoutInflater.inflate(R.layout.popwindowforconfirm, null);

		// 设置弹出框标题
		TextView titleMessage = (TextView) mView.findViewById(R.id.tv_msg_popupwindowconfirm);
		titleMessage.setText("请确认是否需要变更还款借记卡？\n变更成功后将用于每月自动还款");

		TextView popupTitle = (TextView) mView.findViewById(R.id.tv_title_popupwindowconfirm);
		popupTitle.setText("变更借记卡确认");

		Button cancel = (Button) mView.findViewById(R.id.btn_cancel_popupwindowconfirm);
		Button confirm = (Button) mView.findViewById(R.id.btn_confirm_popupwindow);

		// 宽度占满，高度自适应，可获得焦点
		final PopupWindow mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Each button's listener is given the popup window along with this activity.
		cancel.setOnClickListener(new PopupDismissClickListener(this, mPopupWindow));
		confirm.setOnClickListener(new PopupConfirmClickListener(this, mPopupWindow));

		// 需要设置一下此参数，点击外边可消失
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		mPopupWindow.setOutsideTouchable(true);

		// 弹窗显示时背景变暗
		WindowManager.LayoutParams wm = getWindow().getAttributes();
		// The window attributes object is changed in place and set back, because only
		// setAttributes applies the new 0.4 alpha to the activity window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		wm.alpha = 0.4f;
		getWindow().setAttributes(wm);

		// 设置出入动画
		mPopupWindow.setAnimationStyle(R.style.popwindow);

		// 监听弹窗消失，主要用于恢复阴影
		mPopupWindow.setOnDismissListener(new WindowAlphaResetListener(this));

		// 解决输入法遮挡对话框
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Anchored to the decor view with bottom gravity, so the full-width popup sits at the
		// bottom of the whole screen regardless of which view was clicked.
		mPopupWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 打开更换借记卡Activity
	 */
	final void openDebitCardChange() {
		// Opens the same screen as the debit placeholder; only the titleName extra tells the two
		// uses apart.
		Intent intent = new Intent();
		intent.setClass(this, AddDebitCardActivity.class);
		intent.putExtra("titleName", "更换借记卡");
		startActivity(intent);
	}

	/**
	 * 使用体验卡申请额度
	 */
	public void applyForCreditLimit() {
		// The request carries the token, decisionKind 2 and the number of the first experience
		// card; get(0) needs experienceCards to be non-empty.
		Map<String, Object> params = new HashMap<>();
		params.put("token", userInfo.getToken());
		params.put("decisionKind", 2);
		params.put("creditCardNo", experienceCards.get(0).getBankCardNo());

		apiClient.setShowProgress(false);
		apiClient.request(apiClient.getUrl("getcredit"), params, new CreditLimitCallback(this));
	}

	/**
	 * 显示获取体验结果
	 *
	 * @param experienceAmt
	 */
	void showExperienceResult(boolean experienceAmt) {
		// true shows only the success panel and false only the fail panel; INVISIBLE keeps the
		// hidden panel's space.
		rlExpericenGetCreditSuccess.setVisibility(experienceAmt ? View.VISIBLE : View.INVISIBLE);
		rlExpericenGetCreditFail.setVisibility(experienceAmt ? View.INVISIBLE : View.VISIBLE);

	}

	/**
	 * List to string Array
	 *
	 * @param cardNames
	 * @return
	 */
	public String[] toStringArray(List<String> cardNames) {
		// Copies the names in order into an array of the same size; an empty list gives an empty
		// array.
		String[] buttons = new String[cardNames.size()];
		for (int i = 0; i < cardNames.size(); i++) {
			buttons[i] = cardNames.get(i);
		}
		return buttons;
	}

	/**
	 * 生成ActionSheet的Items名 <br>
	 * 形如{"招商银行(1234)","工商银行(3456)","添加代还信用卡"}
	 *
	 * @param creditCards
	 * @return
	 */
	public ArrayList<String> buildCardNames(List<BankCardEntity> creditCards) {
		// A null list yields only the add entry; two cards yield three items with the add entry
		// last, so a chooser index matches a card index for every item but the last.
		ArrayList<String> cardNames = new ArrayList<>();
		if (creditCards != null) {
			for (int i = 0; i < creditCards.size(); i++) {
				cardNames.add(creditCards.get(i).getBankName() + "(" + creditCards.get(i).getBankCardNoEnd4() + ")");
			}
		}

		cardNames.add("添加代还信用卡");
		return cardNames;
	}

	/**
	 * 从银行卡列表中，查找是否有体验卡
	 * 不存在返回Null
	 *
	 * @param creditCards
	 * @return
	 */
	public BankCardEntity findExperienceCard(List<BankCardEntity> creditCards) {
		// Returns the first flagged card in list order, so with two flagged cards the earlier one
		// wins; an empty list gives null, and the list itself must not be null.
		for (int i = 0; i < creditCards.size(); i++) {
			if (creditCards.get(i).isExperienceCard())
				return creditCards.get(i);
		}
		return null;
	}

	/**
	 * 设置体验卡
	 *
	 * @param experienceCard
	 * @return
	 */
	public List<BankCardEntity> setExperienceCard(BankCardEntity experienceCard) {
		// Clearing first leaves exactly the given card, even a null one, as the single entry.
		experienceCards.clear();
		experienceCards.add(experienceCard);
		return experienceCards;
	}

	/**
	 * 更新CheckLimit状态 <br>
	 * 当体验卡和借记卡都存在时，使能申请信用额度
	 */
	private void updateCheckLimitButton() {
		// Both lists must be non-empty; enabled state, clickability, text colour and background
		// are switched together so the button's look matches whether it reacts.
		if (experienceCards.size() != 0 && depositsCards.size() != 0) {
			btCheckLimit.setEnabled(true);
			btCheckLimit.setClickable(true);
			btCheckLimit.setTextColor(this.getResources().getColor(R.color.font_white));
			btCheckLimit.setBackgroundResource(R.drawable.btn_green_selector);
		} else {
			btCheckLimit.setEnabled(false);
			btCheckLimit.setClickable(false);
			btCheckLimit.setTextColor(this.getResources().getColor(R.color.white_30t));
			btCheckLimit.setBackgroundResource(R.drawable.bg_corner3_green);
		}
	}

	/**
	 * Parses the response into a new UserInfo, stamps it with the stored loginName and the current
	 * time, marks it as not signing, keeps its token and award status in fields, and hands it to
	 * the shared userInfo.
	 */
	void saveUserInfo(String json) {
		UserInfo user = JsonUtils.fromJson(json, UserInfo.class);
		user.setLoginName(loginName);
		user.setLoginTime(System.currentTimeMillis());

		user.setIsSigning(false);

		token = user.getToken();
		awardStatus = user.getAwardStatus();

		userInfo.setUserInfo(user);
	}

	final void reLogin() {
		// The re-login request uses the stored loginName, this device's number, an empty password
		// value and loginMode 2.
		Map<String, Object> postParams = new HashMap<>();
		postParams.put("loginName", loginName);
		postParams.put("deviceNo", LogUtils.getDeviceNo(BankCardListActivity.this));
		postParams.put("loginPwd", "");
		postParams.put("loginMode", 2);

		apiClient.request(apiClient.getUrl("login"), postParams, new
				LoginCallback(this));
	}

	final void goToLogin() {
		// Reuses loginIntent, so any class set by handleAuthStatus is replaced with LoginActivity;
		// finish removes this screen.
		loginIntent.setClass(BankCardListActivity.this, LoginActivity.class);
		startActivity(loginIntent);
		finish();
	}

	final void requestInitAmount() {
		Map<String, Object> postParams = new HashMap<>();
		// Sends only the current token from userInfo; the response goes to an
		// ApplyProgressCallback built with this activity.
		postParams.put("token", userInfo.getToken());

		apiClient.request(apiClient.getUrl("initAmount"), postParams, new
				ApplyProgressCallback(this));
	}

	/**
	 * 处理请求返回的认证状态
	 *
	 * @param status
	 * @param msg
	 * @return
	 */
	boolean handleAuthStatus(String status, String msg) {
		// Only "1" counts as success. "3" opens WeiXinBindActivity and closes this screen, "2" and
		// "4" show msg, and any other status, null included, returns false without any action.
		boolean isAuthSuccess = false;
		if ("1".equals(status)) {
			isAuthSuccess = true;
		} else if ("3".equals(status)) {
			// 认证状态-3 未绑定微信
			loginIntent.setClass(BankCardListActivity.this, WeiXinBindActivity.class);
			startActivity(loginIntent);
			finish();
		} else if ("2".equals(status)) {
			ToastUtils.showMessage(this, msg);
		} else if ("4".equals(status)) {
			ToastUtils.showMessage(this, msg);
		}
		return isAuthSuccess;
	}

	void saveApplyProgress(ApplyProgressInfo applyProgress) {
		applyProgressInfo.setApplyProgressInfo(applyProgress);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent skips the handling but still reaches the superclass call; for
		// REQUEST_ADD_CARD the card in the addCreditCard extra becomes the only experience card
		// and a new adapter is built over experienceCards.
		if (data != null) {
			// 添加信用卡后，更换一下体验卡，刷新界面
			if (requestCode == REQUEST_ADD_CARD) {
				BankCardEntity card = (BankCardEntity) data.getSerializableExtra("addCreditCard");
				setExperienceCard(card);
				creditCardAdapter = new BankCardAdapter(BankCardListActivity.this, experienceCards);
				creditCardAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
