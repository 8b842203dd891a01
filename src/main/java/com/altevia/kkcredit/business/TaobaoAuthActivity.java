/*
 * Taobao authorisation form. A tap on submit runs validateInput, which reads both fields into
 * userName and identityCard and accepts them only when they match the signed-in profile.
 * submitAuth then posts them with the token to AuthorityTB. TaobaoAuthCallback receives the reply,
 * and onDestroy cancels any request still pending.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Taobao authorisation: collects name and ID number, checks them against the signed-in profile,
 * then asks the server for a Taobao login session. TaobaoAuthCallback opens its login page in
 * TaobaoWebActivity.
 */
public class TaobaoAuthActivity extends BaseActicity implements View.OnClickListener {

    EditText edtName;
    EditText edtId;
    Button btnSubmit;

    private ApiClient apiClient;
    /** Set from the session reply */
    String nfToken;
    String redirectUrl;
    /** The checked inputs, put into the login page URL */
    String userName;
    String identityCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_auth);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("账号授权");
        edtName = findViewById(R.id.tb_auth_edt_name);
        edtId = findViewById(R.id.tb_auth_edt_id);
        btnSubmit = findViewById(R.id.tb_auth_btn_submit);
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The && short-circuits, so submitAuth runs only after validateInput returns true; a
        // failed check shows a toast instead.
        if (v.getId() == R.id.tb_auth_btn_submit && validateInput()) {
            submitAuth();
        }
    }

    /**
     * As on the JD screen, name and ID must equal the profile values exactly; only the first
     * failure is shown.
     */
    private boolean validateInput() {
        // The fields are stored even when the check fails, but only a true result leads to a
        // request that uses them.
        userName = edtName.getText().toString();
        identityCard = edtId.getText().toString();
        // The empty checks come first, so an empty name shows the name toast even when the ID is
        // empty too.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(identityCard)) {
            ToastUtils.showToast(this, "身份证号不能为空");
        } else if (userName.equals(userInfo.getUserName())
                && identityCard.equals(userInfo.getIdCardNo())) {
            // The comparison is an exact String.equals, so an extra space or a different letter
            // case makes the pair not match.
            return true;
        } else {
            ToastUtils.showToast(this, "姓名，身份证号不符");
        }
        return false;
    }

    private void submitAuth() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Name", userName);
        params.put("IdentityCard", identityCard);
        // Keys here are capitalised, unlike the keys of the supplement requests.
        params.put("Token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("AuthorityTB"), params, new TaobaoAuthCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }
}
