/*
 * Collects a credit card's holder, issuing bank, card number, opening bank and city, checks them
 * and posts them to the "addcreditcard" endpoint. Bank and city come back from picker activities
 * through onActivityResult, which fills bankKey, selectedBank and openingBankCity. The remaining
 * values are read from the form when submit is clicked. saveCard adds the new card to the user's
 * credit-card list and sets a result intent carrying it. onDestroy unbinds the views and cancels
 * the request client.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.applycreditlimit.CitySelectedActivity;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CardNoEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCreditCardActivity extends BaseActicity implements View.OnClickListener {
    /**
     * Request code for the bank picker, which onActivityResult compares against. The city picker
     * uses the literal 300.
     */
    private final int bankRequestCode = 1000;
    @Bind(R.id.credit_img_info)
    ImageView creditImgInfo;
    @Bind(R.id.credit_txt_name)
    TextView creditTxtName;
    @Bind(R.id.credit_edt_name)
    TextView creditEdtName;
    @Bind(R.id.credit_txt_bank)
    TextView creditTxtBank;
    @Bind(R.id.credit_img_bankArrow)
    ImageView creditImgBankArrow;
    @Bind(R.id.credit_edt_bank)
    TextView creditEdtBank;
    @Bind(R.id.credit_ll_bank)
    RelativeLayout creditLlBank;
    @Bind(R.id.credit_txt_card)
    TextView creditTxtCard;
    @Bind(R.id.credit_edt_card)
    CardNoEditText creditEdtCard;
    @Bind(R.id.credit_btn_submit)
    Button creditBtnSubmit;
    @Bind(R.id.credit_edt_bankname)
    EditText creditEdtBankname;
    @Bind(R.id.credit_rl_bankname)
    RelativeLayout creditRlBankname;
    @Bind(R.id.credit_edt_cityname)
    EditText creditEdtCityName;
    @Bind(R.id.credit_ll_bankcity)
    RelativeLayout rlLLBankCity;
    @Bind(R.id.credit_edt_bankcity)
    TextView crediEdtBankCity;
    /**
     * Last value returned by the bank picker. It is sent back as the preselection when the picker
     * is reopened, and it supplies the bank name in saveCard.
     */
    private BankInfo selectedBank = null;
    /**
     * Result code set by saveCard; the caller receives the card under the "addCreditCard" extra.
     */
    private static final int RESULT_ADD_CARD = 1;
    private ApiClient apiRequester;
    /**
     * Key of the chosen bank. It is set only together with a non-null selectedBank whose value is
     * not blank, and it is what validateInput checks to tell whether a bank was chosen.
     */
    private String bankKey;
    private String cardNo, cardHolder, openingBank, openingBankCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcredit_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        apiRequester = new ApiClient(this);
        creditEdtName.setText(userInfo.getUserName());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The title bar is set up here, while the click listeners are attached in initViews.
        setupTitleBar(null, "代还信用卡");
    }
    @Override
    protected void initViews() {
        super.initViews();
        creditBtnSubmit.setOnClickListener(this);
        creditLlBank.setOnClickListener(this);
        rlLLBankCity.setOnClickListener(this);
    }

    private void submitCard() {
        // The token is read from the UserInfo singleton, not from the inherited userInfo field
        // used elsewhere in this class.
        UserInfo info = UserInfo.getInstance();
        Map<String, Object> parms = new HashMap<>();
        parms.put("cardHolder", cardHolder);
        parms.put("creditCardBank", bankKey);
        parms.put("creditCardNo", cardNo);
        parms.put("openingBank", openingBank);
        parms.put("cardKind", 1);
        parms.put("token", info.getToken());
        // This value is null when no city was picked, because validateInput does not check it.
        parms.put("openingBankCity", openingBankCity);
        // The outcome is handled by AddCreditCardCallback, which receives this activity.
        apiRequester.post(apiRequester.getUrl("addcreditcard"), parms, new AddCreditCardCallback(this));
    }

    /**
     * Requires selectedBank to be non-null. It appends to the existing card list, or creates a
     * one-element list when there is none. It sets the result but does not finish the activity.
     */
    final void saveCard() {
        BankCardEntity atm = new BankCardEntity();
        atm.setBankName(selectedBank.getValue());
        atm.setBankKey(bankKey);
        atm.setBankCardNo(cardNo);

        if (userInfo.getCreditCards() != null) {
            userInfo.getCreditCards().add(atm);
        } else {
            List<BankCardEntity> cards = new ArrayList<>();
            cards.add(atm);
            userInfo.setCreditCards(cards);
        }
        Intent intent = new Intent();
        intent.putExtra("addCreditCard", atm);
        setResult(RESULT_ADD_CARD, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.credit_ll_bank:
                // 信用卡开卡行
                Intent intent = new Intent(AddCreditCardActivity.this, BankListActivity.class);
                // The bank list from the shared bank config is passed as a Serializable extra, so
                // it must be serializable for the intent.
                intent.putExtra("banks", (Serializable) MoneyFormatter.getBankConfig().geteCreditBank());
                intent.putExtra("titleName", "信用卡支持列表");
                if (selectedBank != null) {
                    intent.putExtra("selected", selectedBank);
                }
                startActivityForResult(intent, bankRequestCode);
                break;
            case R.id.credit_ll_bankcity:
                Intent cityIntent = new Intent(AddCreditCardActivity.this, CitySelectedActivity.class);
                startActivityForResult(cityIntent, 300);// 选择城市
                break;
            case R.id.credit_btn_submit:
                // The holder name is the text that initData filled from the user's profile.
                cardHolder = creditEdtName.getText().toString();// 持卡人姓名
                cardNo = creditEdtCard.getValue();// 卡号
                openingBank = creditEdtBankname.getText().toString().trim();// 开卡行
                // On a failed check the request is not sent. The fields just read stay set and are
                // read again on the next click.
                if (validateInput()) {
                    submitCard();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a single toast. Example: an
     * empty name with no bank chosen reports only the name. Opening bank and city are not checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(cardHolder)) {
            ToastUtils.show(AddCreditCardActivity.this, "持卡人姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(bankKey)) {
            ToastUtils.show(AddCreditCardActivity.this, "请选择开卡行");
            return false;
        } else if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(AddCreditCardActivity.this, "银行卡号不能为空");
            return false;
        } else if (!BankCardValidator.isValidCardNo(cardNo)) {
            ToastUtils.show(AddCreditCardActivity.this, "银行卡号不合法");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; only the presence of data decides whether anything changes.
        if (requestCode == bankRequestCode) {
            if (data != null) {
                // selectedBank is overwritten even when the returned bank is null or has a blank
                // value. In that case the label and bankKey keep their previous values.
                selectedBank = (BankInfo) data.getSerializableExtra("selected");
                if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getValue())) {
                    creditEdtBank.setText(selectedBank.getValue());
                    bankKey = selectedBank.getKey();
                }
            }
        } else if (requestCode == 300) {
            if (data != null) {
                openingBankCity = data.getStringExtra("cityName");
                // A missing cityName extra sets openingBankCity to null and shows empty text.
                crediEdtBankCity.setText(openingBankCity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // apiRequester is created in initData, so the check covers a destroy that happens before
        // initData has run.
        if (null != apiRequester) {
            apiRequester.cancel();
        }
    }
}
