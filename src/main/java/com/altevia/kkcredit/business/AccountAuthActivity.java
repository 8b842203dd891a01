/*
 * Shows two account authorization choices and opens a separate authorization screen for each,
 * tagging the intent with which choice was made. onCreate sets the layout and binds the views
 * before calling super.init, so the bound row fields are already set when initListeners attaches
 * this activity as their click listener.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

public class AccountAuthActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.rl_choice_tb)
    RelativeLayout rlChoiceTb;
    @Bind(R.id.rl_choice_jd)
    RelativeLayout rlChoiceJd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_auth);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("账号授权");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlChoiceTb.setOnClickListener(this);
        rlChoiceJd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch starts a different activity class and also passes an authWay extra, "tb" or
        // "jd", naming the choice; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.rl_choice_tb:
                Intent taobaoIntent = new Intent(this,TaobaoAuthActivity.class);
                taobaoIntent.putExtra("authWay","tb");
                startActivity(taobaoIntent);
                break;
            case R.id.rl_choice_jd:
                Intent jingdongIntent = new Intent(AccountAuthActivity.this, JingdongAuthActivity.class);
                jingdongIntent.putExtra("authWay","jd");
                startActivity(jingdongIntent);
                break;
        }
    }

}
