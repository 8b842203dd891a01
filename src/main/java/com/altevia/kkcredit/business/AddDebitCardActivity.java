/*
 * Screen where the user enters a debit card for monthly repayment and submits it to the server.
 * onCreate inflates the layout and binds views before super.init(this), so the init hooks that set
 * listeners and text can use the bound fields. Choosing a bank opens BankListActivity, and its
 * result fills edtBank and bankKey. Opening the agreement screen ticks cbAgreement when it
 * returns. Submit reads the holder name and card number, and validateInput gates bindCard, which
 * posts the card with an AddDebitCardCallback. saveDepositCard stores the bound card as the user's
 * only deposit card.
 */
package com.altevia.kkcredit.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CardNoEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddDebitCardActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.addDebit_img_info)
    ImageView imgInfo;
    @Bind(R.id.addDebit_txt_name)
    TextView txtName;
    @Bind(R.id.addDebit_txt_userName)
    TextView txtUserName;
    @Bind(R.id.addDebit_txt_bank)
    TextView txtBank;
    @Bind(R.id.addDebit_img_bankArrow)
    ImageView imgBankArrow;
    @Bind(R.id.addDebit_edt_bank)
    TextView edtBank;
    @Bind(R.id.addDebit_ll_bank)
    RelativeLayout llBank;
    @Bind(R.id.addDebit_txt_card)
    TextView txtCard;
    @Bind(R.id.addDebit_edt_card)
    CardNoEditText edtCard;
    @Bind(R.id.addDebit_cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.addDebit_txt_agreementLabel)
    TextView txtAgreementLabel;
    @Bind(R.id.addDebit_txt_agreement)
    TextView txtAgreement;
    @Bind(R.id.addDebit_btn_submit)
    Button btnSubmit;

    private String bankKey;
    private String cardHolder;
    private String cardNo;

    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the bank list and
     * agreement screens apart by these values.
     */
    private final int bankRequestCode = 1000;
    private final int agreementRequestCode = 1001;
    private String titleName;
    private ApiClient apiClient;
    @Bind(R.id.rl_contact_adddebit)
    RelativeLayout rlContactAddDebit;

    /**
     * Last bank returned by the bank list; it is passed back as "selected" when the list is
     * reopened.
     */
    private BankInfo selectedBank = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddebit_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }


    @Override
    protected void initData() {
        super.initData();
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnSubmit.setOnClickListener(this);
        llBank.setOnClickListener(this);
        txtAgreement.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title may come from the launching intent; when absent, the default debit-card title
        // is used at setupTitleBar below.
        titleName = (String) getIntent().getSerializableExtra("titleName");
        // The contact row is shown only when the user has at least one order. validateInput uses
        // the same condition to decide whether the agreement box must be ticked.
        if (userInfo.getOrders() != null && userInfo.getOrders().size() > 0) {
            rlContactAddDebit.setVisibility(View.VISIBLE);
        } else {
            rlContactAddDebit.setVisibility(View.GONE);
        }
        setupTitleBar(null, titleName == null ? "添加借记卡" : titleName);
        txtUserName.setText(userInfo.getUserName());
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.addDebit_ll_bank:
                intent = new Intent(this, BankListActivity.class);
                intent.putExtra("titleName", "借记卡支持列表");
                // The deposit-bank list is cast to Serializable to put it in the intent; the list
                // object must actually be serializable, or the cast throws.
                intent.putExtra("banks", (Serializable) MoneyFormatter.getInstance().geteDepositsBank());
                if (selectedBank != null) intent.putExtra("selected", selectedBank);
                startActivityForResult(intent, bankRequestCode);
                break;
            case R.id.addDebit_txt_agreement:
                intent = new Intent(this, PaymentAgreementActivity.class);
                intent.putExtra("name", txtUserName.getText().toString());
                intent.putExtra("card", edtCard.getText().toString());
                intent.putExtra("bank", edtBank.getText().toString());
                startActivityForResult(intent, agreementRequestCode);
                break;
            case R.id.addDebit_btn_submit:
                cardHolder = txtUserName.getText().toString();
                cardNo = edtCard.getValue();
                edtBank.getText().toString();
                LogUtils.log("尾号", cardNo, 4);


                // bindCard is called only when every check in validateInput passes; otherwise a
                // toast has already been shown.
                if (validateInput()) bindCard();
                break;
            default:
                break;
        }


    }

    /**
     * Asks the user to confirm the bank name and card number before binding. The positive button
     * hands control to AddDebitCardClickListener with this activity; the negative button has no
     * listener and only dismisses the dialog.
     */
    public void showBindConfirmDialog(Context context, String bankName, String cardNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("绑卡信息确认");
        builder.setMessage(String.format("绑定%s借记卡（%s）用于每月代扣还款。\n绑定成功后，如需更改请联系客服", bankName, cardNo));
        builder.setPositiveButton("确定", new AddDebitCardClickListener(this));
        builder.setNegativeButton("取消", null);

        builder.create().show();
    }

    /**
     * Checks run in order and only the first failure is shown. Example: with a holder name but no
     * bank chosen, only the choose-bank toast appears, even if the card number is also empty.
     * Returns true only when all checks pass.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(cardHolder)) {
            ToastUtils.show(this, "持卡人姓名不能为空");
        } else if (TextUtils.isEmpty(bankKey)) {
            ToastUtils.show(this, "请选择开卡行");
        } else if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(this, "银行卡号不能为空");
        } else if (!BankCardValidator.isValidCardNo(cardNo)) {
            ToastUtils.show(this, "银行卡号不合法");
        } else if (userInfo.getOrders() != null && userInfo.getOrders().size() != 0 && !cbAgreement.isChecked()) {
            ToastUtils.show(this, "请勾选协议");
        } else {
            return true;
        }
        return false;
    }

    /**
     * The local userInfo shadows the inherited field and reads the token from the UserInfo
     * singleton.
     */
    final void bindCard() {
        UserInfo userInfo = UserInfo.getInstance();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardHolder", cardHolder);
        map.put("creditCardBank", bankKey);
        map.put("creditCardNo", cardNo);
        // Keys are named creditCard*, but this screen sends its debit card under them, with
        // cardKind fixed at 2.
        map.put("cardKind", 2);
        map.put("token", userInfo.getToken());

        apiClient.sendRequest(apiClient.getUrl("addcreditcard"), map, new AddDebitCardCallback(this));
    }

    /**
     * Finds the display name for bankKey by a linear scan of the deposit-bank list. If no entry
     * matches, bankName stays empty and the card is still saved.
     */
    final void saveDepositCard() {
        String bankName = "";
        List<BankInfo> bankInfos = MoneyFormatter.getInstance().geteDepositsBank();
        Iterator iterator = bankInfos.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            BankInfo info = (BankInfo) iterator.next();
            if (info.getKey().equals(bankKey)) {
                bankName = info.getValue();
                break;
            }
        }

        BankCardEntity cardEntity = new BankCardEntity();
        cardEntity.setBankName(bankName);
        cardEntity.setBankKey(bankKey);
        cardEntity.setBankCardNo(cardNo);

        // Reuses the existing list after clearing it, or creates one if none exists, so afterwards
        // the user has exactly one deposit card: this one.
        List<BankCardEntity> bankCardEntities = userInfo.getDepositsCards();
        if (bankCardEntities != null) bankCardEntities.clear();
        else bankCardEntities = new ArrayList<>();
        bankCardEntities.add(cardEntity);

        userInfo.setDepositsCards(bankCardEntities);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bank result is applied only when data is non-null and the returned bank has a
        // non-empty name. Otherwise the previous bankKey and bank text are kept.
        if (requestCode == bankRequestCode) {
            if (data != null) {
                selectedBank = (BankInfo) data.getSerializableExtra("selected");
                if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getValue())) {
                    edtBank.setText(selectedBank.getValue());
                    bankKey = selectedBank.getKey();
                }
            }
        } else if (requestCode == agreementRequestCode) {
            cbAgreement.setChecked(true);
        }
    }

    /**
     * Releases the bound views and cancels requests still queued on this activity's ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (apiClient != null) apiClient.cancelAll();
    }
}
