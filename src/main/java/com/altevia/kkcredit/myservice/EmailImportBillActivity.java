/*
 * Screen where the user enters a mailbox address, its password and an optional second password,
 * sets two checkboxes, and starts a server-side import of card bills from that mailbox. initData
 * creates the ApiClient and registers a receiver for the "finishActivity" broadcast. initViews
 * draws both checkboxes from their flags and requests the mailbox list through that client, so
 * initData must run before initViews. initListeners routes four views to onClick. Pressing the
 * import button reads the fields, validates them and posts them; onDestroy cancels outstanding
 * requests and unregisters the receiver.
 */
package com.altevia.kkcredit.myservice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.EncryptUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.EmailAutoCompleteTextView;

import java.util.HashMap;
import java.util.Map;

public class EmailImportBillActivity extends BaseActicity implements View.OnClickListener {

    /**
     * Registered in initData and unregistered in onDestroy; these two calls must stay paired on
     * the same instance.
     */
    private BroadcastReceiver finishReceiver = new EmailImportFinishReceiver(this);
    IntentFilter receiverFilter = new IntentFilter();//过滤器
    private static final int DEFAULT_FLAG = 2;
    @Bind(R.id.email_import_iv_isAutoReceiving)
    ImageView email_import_iv_isAutoReceiving;
    @Bind(R.id.email_import_iv_isAutoImport)
    ImageView email_import_iv_isAutoImport;
    @Bind(R.id.email_import_act_emailAddress)
    EmailAutoCompleteTextView email_import_act_emailAddress;
    @Bind(R.id.email_import_edt_emailPwd)
    EditText email_import_edt_emailPwd;
    @Bind(R.id.email_import_edt_singlePwd)
    EditText email_import_edt_singlePwd;
    @Bind(R.id.btn_manual_add_card)
    Button btn_manual_add_card;
    @Bind(R.id.btn_begin_import)
    Button btn_begin_import;

    /**
     * Snapshots of the three text fields, filled by readInputs during validation and read by
     * submitEmailImport. They hold nothing current until the import button is pressed.
     */
    private String emailAddress;
    private String emailPassword;
    private String singlePassword;
    private ApiClient apiClient;
    /**
     * Both flags start true, so both boxes are first drawn checked. toggleCheckBox flips them, and
     * submitEmailImport sends them as they stand.
     */
    private boolean autoReceiving = true;
    private boolean autoImport = true;

    Intent startIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_import_bill);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("邮箱账单导入");
        // Must exist before initViews runs, because loadEmailList posts through it.
        apiClient = new ApiClient(this);
        startIntent = getIntent();
        // This is the filter's only action, so the receiver gets only broadcasts sent with exactly
        // this action string.
        receiverFilter.addAction("finishActivity");
        registerReceiver(finishReceiver, receiverFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        email_import_iv_isAutoReceiving.setImageResource(autoReceiving ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        email_import_iv_isAutoImport.setImageResource(autoImport ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        // Posts the current token to the mailbox-list endpoint. EmailImportAddressCallback
        // receives the response together with a reference to this activity.
        loadEmailList();
    }

    private void loadEmailList() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.buildUrl("creditCard/getMoXieEmailList"), params, new EmailImportAddressCallback(this));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        email_import_iv_isAutoReceiving.setOnClickListener(this);
        email_import_iv_isAutoImport.setOnClickListener(this);
        btn_manual_add_card.setOnClickListener(this);
        btn_begin_import.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; only the four views given this listener in initListeners
        // reach here.
        switch (v.getId()) {
            case R.id.email_import_iv_isAutoReceiving:
                toggleCheckBox(email_import_iv_isAutoReceiving);
                break;
            case R.id.email_import_iv_isAutoImport:
                toggleCheckBox(email_import_iv_isAutoImport);
                break;
            case R.id.btn_manual_add_card:
                Intent intent = new Intent(this, ManualAddCreditCardActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_begin_import:
                // Nothing is posted unless every check passes, and validateInput has already shown
                // the toast for the first failure.
                if (!validateInput()) {
                    return;
                }
                // Relies on validateInput having just refreshed the three string fields through
                // readInputs.
                submitEmailImport();
                break;
            default:
                break;
        }
    }

    /**
     * The password is sent through EncryptUtils.encodeBase64. singlePwd is sent as entered and only
     * when non-empty, so the key is absent for an empty field.
     */
    private void submitEmailImport() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("emailAddress", emailAddress);
        params.put("emailPwd", EncryptUtils.encodeBase64(emailPassword));
        if (!TextUtils.isEmpty(singlePassword)) {
            params.put("singlePwd", singlePassword);
        }
        params.put("isAutoReceiving", autoReceiving);
        params.put("isAutoImport", autoImport);
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.buildUrl("creditCard/addCreditCardByEmail"), params, new EmailImportResultCallback(this));
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. With an empty address
     * and an empty password, only the address message appears. The receiving checkbox must be on,
     * and the address must also pass BankCardValidator.isValid; the single password is never
     * checked.
     */
    private boolean validateInput() {
        readInputs();
        if (TextUtils.isEmpty(emailAddress)) {
            ToastUtils.show(this, "邮箱账号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(emailPassword)) {
            ToastUtils.show(this, "邮箱密码不能为空");
            return false;
        }
        if (!autoReceiving) {
            ToastUtils.show(this, "请同意收取账单邮件");
            return false;
        }
        if (!BankCardValidator.isValid(emailAddress)) {
            ToastUtils.show(this, "邮箱格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Reads getText fresh on each call, so the fields hold what is on screen when import is
     * pressed.
     */
    private void readInputs() {
        emailAddress = email_import_act_emailAddress.getText().toString();
        emailPassword = email_import_edt_emailPwd.getText().toString();
        singlePassword = email_import_edt_singlePwd.getText().toString();
    }

    /**
     * Matches the view by reference against the two bound checkboxes, flips that flag and redraws
     * its image. Any other ImageView changes nothing.
     */
    public void toggleCheckBox(ImageView imageView) {
        if (imageView == email_import_iv_isAutoReceiving) {
            autoReceiving = !autoReceiving;
            imageView.setImageResource(autoReceiving ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        }
        if (imageView == email_import_iv_isAutoImport) {
            autoImport = !autoImport;
            imageView.setImageResource(autoImport ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiClient is only set in initData, so it is checked before use.
        if (null != apiClient) {
            apiClient.cancelAll();
        }
        unregisterReceiver(finishReceiver);//销毁注册的广播
    }
}
