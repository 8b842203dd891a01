/*
 * Asks for an identity number from a user sent here by RegisterCallback, registers them with it
 * and then logs them in. The mobile number and password arrive as intent extras. The confirm
 * button, enabled only while the field has text, checks the number with IdCardUtil and posts a
 * register request to WeiXinVerifyCallback. That reply leads through WeiXinLoginCallback, then
 * requestInitAmount, then WeiXinProgressCallback when needed, and finally onLoginSuccess, and each
 * step reaches back into this activity's intent, apiClient and userInfo.
 */
package com.altevia.kkcredit.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.IdCardUtil;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WeiXinBindActivity extends BaseActicity {
    /**
     * Passed to IdentityWatcher; type 2 is the case in which the watched text is copied into
     * identityNo.
     */
    private final int watchType = 2;

    @Bind(R.id.weixinBind_edit_identityNo)
    EditText weixinBindEditIdentityNo;
    @Bind(R.id.weixinBind_btn_confirm)
    Button weixinBindBtnConfirm;

    private ConfirmClickListener confirmListener;

    /**
     * Latest text of the identity field, kept by IdentityWatcher and read by updateConfirmButton;
     * submitBind reads the field itself instead.
     */
    private String identityNo;
    private String loginPwd;

    // 传递的mobileNo
    String mobileNo;

    /**
     * The intent that started this activity, set in initData; it carries the mobileNo and loginPwd
     * extras and is reused to start the next screen.
     */
    Intent intent;

    /**
     * Created in initData and shared with the callbacks for every request; onDestroy cancels its
     * pending requests.
     */
    ApiClient apiClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixinbind_activity_layout);
        ButterKnife.bind(this);
        // initListeners attaches confirmListener, so initData, which creates it, has to have run
        // before that.
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        apiClient = new ApiClient(this);
        intent = getIntent();
        confirmListener = new ConfirmClickListener();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        weixinBindBtnConfirm.setOnClickListener(confirmListener);
        weixinBindEditIdentityNo.addTextChangedListener(new IdentityWatcher(watchType));
    }



    /**
     * Shows a short toast and returns false when IdCardUtil rejects the number, so the caller only
     * acts on true.
     */
    private boolean checkIdentityNo(String identityNo) {
        if (!IdCardUtil.isValid(identityNo)){
             ToastUtils.showShort(this,"身份信息有误");
            return false;
        }
        return true;
    }

    /**
     * The field mobileNo is filled here because WeiXinLoginCallback later stores it as the login
     * name preference.
     */
    private void submitBind() {
        mobileNo = intent.getStringExtra("mobileNo");
        String loginPwd = intent.getStringExtra("loginPwd");
        String identityNo = weixinBindEditIdentityNo.getText().toString();
        if (checkIdentityNo(identityNo)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobileNo", mobileNo);
            params.put("userName", "");
            params.put("idCardNo", identityNo);
            params.put("loginPwd", PasswordEncoder.encode(loginPwd));
            params.put("deviceNo", LogUtils.getDeviceNo(this));
            String url = apiClient.getUrl("register");
            apiClient.post(url, params, new WeiXinVerifyCallback(this));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (null != apiClient) {
            apiClient.cancelAll();
        }
    }



    /**
     * 处理登录结果，loginStatus 为 "1" 时返回 true
     */
    boolean handleLoginResult(String loginStatus, String displayInfo) {
        // Status "3" restarts this screen with the current intent, "2" and "4" leave for
        // MainActivity, and any other value, null included, does nothing. Only "1" returns true;
        // for example "2" starts MainActivity, finishes this activity and returns false.
        boolean canAction = false;
        if ("1".equals(loginStatus)) {
            canAction = true;
        } else if ("3".equals(loginStatus)) {
            intent.setClass(WeiXinBindActivity.this, WeiXinBindActivity.class);
            startActivity(intent);
            finish();
        } else if ("2".equals(loginStatus)) {
            intent.setClass(WeiXinBindActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if ("4".equals(loginStatus)) {
            intent.setClass(WeiXinBindActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return canAction;
    }

    /**
     * Parses the login reply into a UserInfo and copies it into the inherited userInfo object.
     */
    final void saveUserInfo(String json) {
        UserInfo user = JsonUtils.fromJson(json, UserInfo.class);
        userInfo.setUserInfo(user);
    }

    /**
     * Returning true consumes every key, so back never closes the screen the default way; it goes
     * to App.exitOnBackPress instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如按下back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().exitOnBackPress(this);
        }
        return true;
    }

    final void requestInitAmount() {
        // Only an awardStatus of "1" sends initAmount, whose WeiXinProgressCallback saves progress
        // before calling onLoginSuccess; any other status, null included, goes straight to
        // onLoginSuccess.
        if ("1".equals(userInfo.getAwardStatus())) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", userInfo.getToken());
            apiClient.post(apiClient.getUrl("initAmount"), params, new WeiXinProgressCallback(this));
        } else {
            onLoginSuccess();
        }
    }

    void saveApplyProgress(ApplyProgressInfo progress) {
        applyProgressInfo.setApplyProgressInfo(progress);
    }

    final void onLoginSuccess() {
        ToastUtils.showLong(this, "登录成功");
        // Reusing the intent passes the mobileNo and loginPwd extras on to MainActivity.
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 更新确认按钮
     */
    private void updateConfirmButton() {
        // Empty or null text disables the button and dims it; any non-empty text enables it, even
        // though the number is only validated on click.
        if (TextUtils.isEmpty(identityNo)) {
            weixinBindBtnConfirm.setEnabled(false);
            weixinBindBtnConfirm.setTextColor(getResources().getColor(R.color.white_30t));
            weixinBindBtnConfirm.setBackgroundResource(R.drawable.bg_corner3_green);
        } else {
            weixinBindBtnConfirm.setEnabled(true);
            weixinBindBtnConfirm.setTextColor(getResources().getColor(R.color.font_white));
            weixinBindBtnConfirm.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }


    /**
     * Copies the text into identityNo only for type 2, but refreshes the confirm button after
     * every edit whatever the type.
     */
    class IdentityWatcher implements TextWatcher {
        private int type;

        public IdentityWatcher(int type) {
            super();
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case 2:
                    identityNo = s.toString();
                    break;
                default:
                    break;
            }
            updateConfirmButton();
        }

    }


    public class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.weixinBind_btn_confirm:
                submitBind();
                break;
            default:
                break;
            }
        }

    }
}
