/*
 * Collects the details needed to link a card through the selected bank's online banking login, and
 * submits them. The bank chosen on the previous screen arrives as the serializable extra
 * "selected", and initViews asks the initEBankLogin service for that bank's login methods.
 * updateViewData takes the resulting BankInputInfo, stores it and shows the fields for its first
 * method; the chooser lists every method's username description in an action sheet. Login types
 * "2", "128" and "256" use the card number field and every other type the username field, and
 * readInputs, validateInput and submitBankLogin all branch on those same three values. Submission
 * stays disabled until the agreement checkbox is ticked.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.BankInputInfo;
import com.altevia.kkcredit.entities.Login;
import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.EncryptUtils;
import com.altevia.kkcredit.util.IdCardUtil;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;
import com.altevia.kkcredit.view.CardNoEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线上导入认证流程-->填写信息Activity
 */
public class OnlineBankImportBillActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.ll_choose_way)
    LinearLayout ll_choose_way;
    @Bind(R.id.iv_checkbox)
    ImageView iv_checkbox;
    @Bind(R.id.tv_agree_resolve_data)
    TextView tv_agree_resolve_data;
    @Bind(R.id.online_bank_import_btn_submit)
    Button online_bank_import_btn_submit;
    @Bind(R.id.online_bank_import_edt_name)
    EditText online_bank_import_edt_name;
    @Bind(R.id.online_bank_import_edt_id)
    EditText online_bank_import_edt_id;
    @Bind(R.id.online_bank_import_edt_user)
    EditText online_bank_import_edt_user;
    @Bind(R.id.online_bank_import_edt_bankNum)
    CardNoEditText online_bank_import_edt_bankNum;
    @Bind(R.id.online_bank_import_edt_pwd)
    EditText online_bank_import_edt_pwd;
    @Bind(R.id.rl_name)
    RelativeLayout rl_name;
    @Bind(R.id.rl_id)
    RelativeLayout rl_id;
    @Bind(R.id.rl_user)
    RelativeLayout rl_user;
    @Bind(R.id.rl_bankNum)
    RelativeLayout rl_bankNum;
    @Bind(R.id.rl_password)
    RelativeLayout rl_password;

    //webservice api client
    private ApiClient apiClient;

    //是否勾选同意协议复选框
    private boolean checkboxChecked = false;

    //网银登录方式数据
    BankInputInfo bankInputInfo ;

    //用户名、银行卡、身份证、姓名、密码
    private String username, bankCardNo, idCardNo, fullName, password;
    //选中的银行数据对象
    private MoxieBankInfo selectedBank;

    //选中的登录信息
    Login login;

    /**
     * The layout is inflated and the fields bound before super.init, so anything init triggers can
     * already use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_bank_import_bill);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取上一页面传递过来的银行
        selectedBank = (MoxieBankInfo) getIntent().getSerializableExtra("selected");
        // selectedBank must be present in the intent; its bank code is used again in both the
        // login method request and the final submission.
        setTitleText("添加" + selectedBank.getBankName() + "银行卡");
        apiClient = new ApiClient(this);
        // checkboxChecked starts false, so the box shows unchecked and updateSubmitButton disables
        // submission until the user ticks it.
        iv_checkbox.setImageResource(checkboxChecked ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
        updateSubmitButton(checkboxChecked);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Until updateViewData runs with the response, bankInputInfo and login stay null, so the
        // chooser does nothing and validateInput returns false.
        requestLoginInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ll_choose_way.setOnClickListener(this);
        iv_checkbox.setOnClickListener(this);
        tv_agree_resolve_data.setOnClickListener(this);
        online_bank_import_btn_submit.setOnClickListener(this);
        tv_agree_resolve_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_way:
                showLoginChooser();
                break;
            // Flips the flag and the icon together, then re-applies the button state, so ticking
            // enables submit and unticking disables it again.
            case R.id.iv_checkbox:
                if (checkboxChecked) {
                    iv_checkbox.setImageResource(R.mipmap.checkbox_off);
                    checkboxChecked = false;
                } else {
                    iv_checkbox.setImageResource(R.mipmap.checkbox_on);
                    checkboxChecked = true;
                }
                updateSubmitButton(checkboxChecked);
                break;
            case R.id.tv_agree_resolve_data://查看数据解析协议
                startActivity(new Intent(this, AgreeResolveDataActivity.class));
                break;
            case R.id.online_bank_import_btn_submit://提交按钮
                // The button is only enabled while the box is ticked; validation still runs first
                // and shows a toast for the first failed check instead of sending.
                if (validateInput()) {
                    submitBankLogin();
                }
                break;
        }
    }

    /**
     * 显示登录方式选择dialog
     */
    private void showLoginChooser() {
        // Returns silently when no login methods have been loaded or the list is empty, so the
        // sheet never opens with zero entries.
        if (bankInputInfo == null || bankInputInfo.getLogins() == null || bankInputInfo.getLogins().size() == 0)
            return;
        List<Login> logins = bankInputInfo.getLogins();
        // Sheet entries keep the order of logins, so entry i corresponds to logins.get(i), and the
        // same list is handed to the pick listener.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(toStringArray(extractUsernameDescs(logins)))
                .setCancelableOnTouchOutside(true)
                .setListener(new OnlineBankLoginPickListener(this,logins)).show();
    }

    /**
     * 根据不同的登录方式切换输入框,并更新其hint属性
     *
     * @param login Login对象(包含用户名、密码的描述)
     */
    void updateLoginFields(Login login) {
        // The chosen login is kept because readInputs, validateInput and submitBankLogin all read
        // its type later.
        this.login = login;
        // Card-number types show the card row and hide the username row; for example type "1"
        // falls to the else branch and shows the username row, and both branches take the password
        // hint from the same login.
        if ("2".equals(this.login.getLogin_type()) || "128".equals(this.login.getLogin_type()) || "256".equals(this.login.getLogin_type())) {
            //银行卡号
            rl_user.setVisibility(View.GONE);
            rl_bankNum.setVisibility(View.VISIBLE);

            online_bank_import_edt_bankNum.setHint(login.getUsername_desc());
            online_bank_import_edt_pwd.setHint(login.getPassword_desc());
        } else {
            //用户名
            rl_bankNum.setVisibility(View.GONE);
            rl_user.setVisibility(View.VISIBLE);
            online_bank_import_edt_user.setHint(login.getUsername_desc());
            online_bank_import_edt_pwd.setHint(login.getPassword_desc());
        }
    }

    /**
     * 将集合List<String>转换成字符串数组String[]
     *
     * @param strList 字符集合
     * @return 字符串数组
     */
    public String[] toStringArray(List<String> strList) {
        // Copies the strings in list order; an empty list gives an empty array.
        String[] strArray = new String[strList.size()];
        for (int i = 0; i < strList.size(); i++)
            strArray[i] = strList.get(i);
        return strArray;
    }

    /**
     * 从List<Login>中提取Login对象的所有username_desc字段
     */
    public ArrayList<String> extractUsernameDescs(List<Login> list) {
        ArrayList<String> out = new ArrayList<>();
        // A null list gives an empty result, and a login whose description is null adds a null
        // entry.
        if (list == null)
            return out;
        for (int i = 0; i < list.size(); i++)
            out.add(list.get(i).getUsername_desc());
        return out;
    }

    /**
     * 初始化登录信息WebService
     */
    private void requestLoginInfo() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> args = new HashMap<>();
        // Asks for the login methods of the bank passed in, identified by the current user's
        // token.
        args.put("bankCode", selectedBank.getBankCode());
        args.put("token", userInfo.getToken());
        apiClient.sendRequest(apiClient.buildUrl("initEBankLogin"), args, new OnlineBankInputCallback(this));
    }

    /**
     * 提交登录信息
     */
    private void submitBankLogin() {
        Map<String, Object> args = new HashMap<>();
        // For card-number types the card number goes in the username parameter, and the username
        // field is not sent.
        if ("2".equals(login.getLogin_type()) || "128".equals(login.getLogin_type()) || "256".equals(login.getLogin_type()))
            args.put("username", bankCardNo);
        else
            args.put("username", username);
        // The password passes through EncryptUtils.encodeBase64 before it is sent, while idcard
        // and fullname are sent as typed.
        args.put("password", EncryptUtils.encodeBase64(password));
        args.put("creditCardBank", selectedBank.getBankCode());
        args.put("token", UserInfo.getInstance().getToken());
        args.put("idcard", idCardNo);
        args.put("fullname", fullName);
        // login_target and login_type come from the method last picked in updateLoginFields, so
        // the server receives the same type that decided which field was read.
        args.put("login_target", login.getLogin_target());
        args.put("login_type", login.getLogin_type());
        apiClient.sendRequest(apiClient.buildUrl("creditCard/addCreditCardByBankLogin"), args, new OnlineBankImportResultCallback(this));
    }

    /**
     * 获取用户输入的数据，用于提交。
     * 验证数据合法性
     *
     * @return true数据合法
     */
    private boolean validateInput() {
        boolean isSatisfied = false;
        // Without a chosen login method nothing can be read, so submission is refused without a
        // toast.
        if (login == null)
            return false;
        readInputs();
        // Checks run in order and only the first failure is toasted: empty ID, empty name, empty
        // card number or username depending on type, empty password, then ID format; an empty name
        // together with a malformed ID reports only the empty name.
        if (TextUtils.isEmpty(idCardNo))
            ToastUtils.show(this, "身份证号不能为空");
        else if (TextUtils.isEmpty(fullName))
            ToastUtils.show(this, "用户姓名不能为空");
        else if (("2".equals(login.getLogin_type()) || "128".equals(login.getLogin_type()) || "256".equals(login.getLogin_type())) && TextUtils.isEmpty(bankCardNo))
            ToastUtils.show(this, "银行卡号不能为空");
        else if (!("2".equals(login.getLogin_type()) || "128".equals(login.getLogin_type()) || "256".equals(login.getLogin_type())) && TextUtils.isEmpty(username))
            ToastUtils.show(this, "用户名不能为空");
        else if (TextUtils.isEmpty(password))
            ToastUtils.show(this, "密码不能为空");
        else if (!IdCardUtil.isValidIdCard(idCardNo))
            ToastUtils.show(this, "身份证号不合法");
        else
            isSatisfied = true;
        return isSatisfied;
    }

    /**
     * 从输入框中读取各项数据
     */
    private void readInputs() {
        fullName = online_bank_import_edt_name.getText().toString();
        idCardNo = online_bank_import_edt_id.getText().toString();
        if ("2".equals(login.getLogin_type()) || "128".equals(login.getLogin_type()) || "256".equals(login.getLogin_type())) {
            // Only the field shown for this login type is read; the other value keeps whatever an
            // earlier read stored, for example a username from before switching to a card type.
            bankCardNo = online_bank_import_edt_bankNum.getValue();
            password = online_bank_import_edt_pwd.getText().toString();
        } else {
            username = online_bank_import_edt_user.getText().toString();
            password = online_bank_import_edt_pwd.getText().toString();
        }
    }

    /***
     * 更新提交按钮状态，根据复选框选中状态
     *
     * @param enabled true表示按钮可点击
     */
    private void updateSubmitButton(boolean enabled) {
        // The text colour follows the enabled state, font_white when enabled and white_30t when
        // disabled, so a disabled button also looks dimmed.
        int textColor = getResources().getColor(enabled ? R.color.font_white : R.color.white_30t);
        online_bank_import_btn_submit.setTextColor(textColor);
        online_bank_import_btn_submit.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiClient is created in initData, so it can still be null here; otherwise the requests
        // sent through this screen's client are cancelled.
        if (apiClient != null)
            apiClient.cancelAll();
    }

    /**
     * Stores the server's login methods and selects the first one as the default, so the list must
     * hold at least one entry.
     */
    public void updateViewData(BankInputInfo bankInputInfo) {
        this.bankInputInfo = bankInputInfo;
        updateLoginFields(bankInputInfo.getLogins().get(0));

    }
}
