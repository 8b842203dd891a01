/*
 * Shows one housing fund account passed in as intent extra "account": initData reads it into
 * accountInfo, initViews fills the text fields from it, and initListeners attaches a click
 * listener to the title bar's "switch account" text. initData must run before initViews, because
 * the fill step is skipped while accountInfo is still null.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.AccountInfo;
import com.altevia.kkcredit.util.MoneyFormatter;

public class AccFundAccountActivity extends BaseActicity {
    @Bind(R.id.titlebar_txt_custom)
    TextView tvTitleRight;
    @Bind(R.id.tv_accfundaccount_name)
    TextView tvName;//客户姓名
    @Bind(R.id.tv_accfundaccount_state)
    TextView tvState;//账户状态
    @Bind(R.id.tv_accfundaccount_account)
    TextView tvAccount;//账号
    @Bind(R.id.tv_accfundaccount_time)
    TextView tvTime;//公积金开户时间
    @Bind(R.id.tv_accfundaccount_balance)
    TextView tvBalance;//账户余额
    @Bind(R.id.tv_accfundaccount_monthpay)
    TextView tvMonthpay;//每月还款
    @Bind(R.id.tv_accfundaccount_lastmonth)
    TextView tvLastmonth;//最新交缴存年月
    @Bind(R.id.tv_accfundaccount_company)
    TextView tvCompany;//单位/公司

    private AccountInfo accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accfund_account_layout);
        // Binding comes after setContentView, which supplies the views, and before super.init, so
        // the overridden hooks find their fields set.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("公积金个人账户");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("切换账号");
        Intent intent = getIntent();
        // Without the extra this stays null, and the fields keep their layout text.
        accountInfo = (AccountInfo) intent.getSerializableExtra("account");
    }

    @Override
    protected void initViews() {
        super.initViews();
        if(accountInfo != null) {
            fillAccountInfo();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvTitleRight.setOnClickListener(new AccFundAccountClickListener(this));
    }

    /**
     * Callers check accountInfo for null first. Balance and monthly pay go through MoneyFormatter
     * with the unit 元 appended; the other values are shown as returned.
     */
    private void fillAccountInfo() {
            tvName.setText(accountInfo.getName());
            tvState.setText(accountInfo.getStatus());
            tvAccount.setText(accountInfo.getAccountNo());
            tvTime.setText(accountInfo.getOpenDate());
            tvBalance.setText(MoneyFormatter.formatMoney(accountInfo.getBalance()) + "元");
            tvMonthpay.setText(MoneyFormatter.formatMoney(accountInfo.getMonthPay()) + "元");
            tvLastmonth.setText(accountInfo.getLatestDate());
            tvCompany.setText(accountInfo.getCompany());
    }

    //按"-"拆分，并去掉每段开头的一个"0"
    private String[] splitParts(String s) {
        String[] parts = null;
        if(!TextUtils.isEmpty(s)) {
            String[] ss = s.split("-");
            parts = new String[ss.length];
            for(int i = 0; i < ss.length; i++) {
                if(ss[i].startsWith("0")) {
                    parts[i] = ss[i].substring(1);
                } else {
                    parts[i] = ss[i];
                }
            }
        }
        return parts;
    }
}
