/*
 * Screen where the user links an external account by entering their name, ID number, account name
 * and password, which are checked and posted to the server. When the account field loses focus, or
 * the captcha image is tapped, the screen sends a pre-check request for that account. Every
 * request here hands its response to a helper callback built with this activity. readInputs copies
 * the form into private fields, validateInput checks them and submitAuth posts them, so submission
 * must follow validation. The package-visible SMS dialog, send-SMS and check-SMS methods each send
 * the token from UserInfo together with nfToken.
 */
package com.altevia.kkcredit.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.HashMap;
import java.util.Map;

public class JingdongAuthActivity extends BaseActicity implements View.OnClickListener, View.OnFocusChangeListener
{

	@Bind(R.id.jd_auth_edt_name)
	EditText edtName;

	@Bind(R.id.jd_auth_edt_id)
	EditText edtId;

	@Bind(R.id.jd_auth_edt_account)
	EditText edtAccount;

	@Bind(R.id.jd_auth_edt_password)
	EditText edtPassWord;

	@Bind(R.id.jd_auth_edt_vertification_code)
	EditText edtVertificationCode;

	@Bind(R.id.jd_auth_rl_vertification_code)
	RelativeLayout rlVertificationCode;

	@Bind(R.id.jd_auth_btn_submit)
	Button btnSubmit;

	@Bind(R.id.img_vertificationCode)
	SimpleDraweeView imgVertificationCode;

	Intent intent;

	private ApiClient apiClient;
	AuthCodeCountDown countDown;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_auth);
		// Fills the @Bind fields from the layout set on the line above, so it has to come after
		// setContentView.
		ButterKnife.bind(this);
		super.init(this);


	}

	@Override
	protected void initData()
	{
		super.initData();
		setTitleText("账号授权");
		intent = getIntent();
		apiClient = new ApiClient(this);

	}

	@Override
	protected void initViews()
	{
		super.initViews();
	}

	@Override
	protected void initListeners()
	{
		super.initListeners();

		// Only the account field gets the focus listener, so onFocusChange always deals with
		// edtAccount.
		edtAccount.setOnFocusChangeListener(this);
		btnSubmit.setOnClickListener(this);
		imgVertificationCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.jd_auth_btn_submit)
		{
			if (validateInput())
			{
				submitAuth();
			}
		}else if(v.getId()==R.id.img_vertificationCode) {
			// Tapping the captcha image repeats the account pre-check instead of loading an image
			// directly.
			checkAccount();
		}
	}

	private String name;
	private String idCardNo;
	private String jdAccount;
	private String password;
	private String verifyCode;
	/**
	 * Reads the fields filled by readInputs, so it only runs after validateInput has returned
	 * true.
	 */
	private void submitAuth()
	{
		UserInfo info= UserInfo.getInstance();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Username", jdAccount);
		params.put("Password", password);
		// The code is sent only while its row is shown. This matches readInputs, which refreshes
		// verifyCode only in that case, so a value left over from an earlier visible row is never
		// sent.
		if (rlVertificationCode.getVisibility() == View.VISIBLE)
		{
			params.put("Vercode", verifyCode);
		}
		params.put("Name", name);
		params.put("IdentityCard", idCardNo);
		params.put("Token",info.getToken());
		params.put("NFToken",nfToken);
		apiClient.post(apiClient.getUrl("AuthorityJD"), params, new JingdongNextStepCallback(this));
	}

	/**
	 * The checks run in order and stop at the first failure, which shows one toast and returns
	 * false. The entered name and ID must equal the stored profile exactly under String.equals.
	 * For example, "Wang " against a stored "Wang" fails with the mismatch toast even though no
	 * field is empty.
	 */
	private boolean validateInput()
	{
		boolean valide = false;
		readInputs();
		if (TextUtils.isEmpty(name))
		{
			ToastUtils.showToast(JingdongAuthActivity.this, "姓名不能为空");
		} else if (TextUtils.isEmpty(idCardNo))
		{
			ToastUtils.showToast(JingdongAuthActivity.this, "身份证号不能为空");
		} else if (TextUtils.isEmpty(jdAccount))
		{
			ToastUtils.showToast(JingdongAuthActivity.this, "京东账号不能为空");
		} else if (TextUtils.isEmpty(password))
		{
			ToastUtils.showToast(JingdongAuthActivity.this, "账号密码不能为空");
		} else if (rlVertificationCode.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(verifyCode))
		{
			ToastUtils.showToast(JingdongAuthActivity.this, "验证码不能为空");
		} else if (name.equals(userInfo.getUserName())
				&& idCardNo.equals(userInfo.getIdCardNo())){
			valide = true;
		} else{
			ToastUtils.showToast(JingdongAuthActivity.this, "姓名，身份证号不符");
		}
		return valide;
	}

	private void readInputs()
	{
		name = edtName.getText().toString();
		idCardNo = edtId.getText().toString();
		jdAccount = edtAccount.getText().toString();
		password = edtPassWord.getText().toString();
		// While the row is hidden, verifyCode keeps whatever value it last held.
		if (rlVertificationCode.getVisibility()==View.VISIBLE)
			verifyCode = edtVertificationCode.getText().toString();
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Acts only when the account field loses focus. A non-empty account triggers the
		// pre-check. An empty one hides the code row with GONE, so the row takes no space and
		// validation and submission skip it.
		if (!hasFocus)
		{
			if (!TextUtils.isEmpty(edtAccount.getText().toString()))
				checkAccount();
			else
				rlVertificationCode.setVisibility(View.GONE);
		}
	}

	final void checkAccount()
	{
		UserInfo info = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<String, Object>();
		// Reads the field directly instead of jdAccount, so this works before any submit attempt
		// has run readInputs.
		params.put("Username", edtAccount.getText().toString());
		params.put("Token", info.getToken());
		apiClient.post(apiClient.getUrl("AuthorityPreJD"), params, new JingdongVerCodeCallback(this));
	}

	final void sendSmsCode(){
		UserInfo info = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",info.getToken());
		params.put("NFToken", nfToken);
		apiClient.post(apiClient.getUrl("jd/sendsms"), params, new JingdongSendCodeCallback(this));
	}

	final void showSmsDialog(){
		View layout = LayoutInflater.from(this).inflate(R.layout.jd_auth_code_dialog_layout, null);

		final EditText editText = layout.findViewById(R.id.jd_auth_edt_sms_code);
		final Button btnSMS = layout.findViewById(R.id.jd_auth_btn_get_code);
		Button btnCancel = layout.findViewById(R.id.btn_cancel);
		Button btnSure = layout.findViewById(R.id.btn_sure);

		// A 60000 ms countdown drives btnSMS. The field is replaced each time the dialog is shown.
		countDown = new AuthCodeCountDown(60000, btnSMS, this,
				null);
		countDown.setTimeOutChangeModeListener(new JingdongResendButtonMode(this));
		countDown.setOnTimeButtonMode(new JingdongCountdownButtonMode(this));
		btnSMS.setOnClickListener(new JingdongResendClickListener(this,btnSMS));
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(layout);
		btnCancel.setOnClickListener(new JingdongCancelDialogListener(this,dialog));

		btnSure.setOnClickListener(new JingdongSmsConfirmListener(this,editText,dialog));

		// Outside touches do not close the dialog, which leaves the cancel and confirm buttons as
		// its on-screen ways out. The dismiss listener runs however the dialog closes.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new JingdongAuthDismissListener(this));
		dialog.show();
	}

	/**
	 * 发送短信验证码后重新获取验证码按钮状态集合
	 */
	void updateButtonState(Button btn, boolean enable)
	{
		// Enabled buttons get the blue selector and white text, and disabled ones the gray
		// background and light gray text, so the state and the look always change together.
		btn.setEnabled(enable);
		btn.setBackgroundResource(enable ? R.drawable.btn_blue_selector : R.drawable.bg_corner3_gray_disable);
		btn.setTextColor(getResources().getColor(enable ? R.color.bg_white : R.color.font_light_gray));
	}

	final void checkSmsCode(String smsCode){
		UserInfo info = UserInfo.getInstance();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", info.getToken());
		params.put("Smscode",smsCode);
		params.put("NFToken", nfToken);
		apiClient.post(apiClient.getUrl("jd/checksms"), params, new JingdongLoginCallback(this));
	}

	String verCodeBase64;
	/**
	 * Sent as NFToken with the submit, send-SMS and check-SMS requests; this class only reads it.
	 */
	String nfToken;
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// apiClient is only created in initData, hence the null check. Its pending requests are
		// cancelled when the screen is destroyed.
		if (apiClient != null)
			apiClient.cancelAll();
	}

}
