/*
 * Shows a fixed worked fee example as four rich-text lines, with the amounts highlighted by
 * colored font tags that Html.fromHtml renders.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 费用细则
 */
public class ExpensesRuleActivity extends BaseActicity {

    @Bind(R.id.about_expenses_tv_line1) TextView tvLine1;
    @Bind(R.id.about_expenses_tv_line2) TextView tvLine2;
    @Bind(R.id.about_expenses_tv_line3) TextView tvLine3;
    @Bind(R.id.about_expenses_tv_line4) TextView tvLine4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_expenses_activity_layout);
        super.init(this);

        setupTitleBar(null, "费用细则");
    }

    @Override
    protected void initData() {
        super.initData();
        // Views are bound here rather than in onCreate, so initViews, which writes to them, must
        // run after initData.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvLine1.setText(Html.fromHtml("用户A贷款<font size='24' color='#6bb911'>1000</font>元，选择分<font size='24' color='#6bb911'>12</font>期还。则："));
        // The figures are literal text: 1000 * 2% gives the 20 fee, and 1000 - 20 the 980 paid to
        // the card.
        tvLine2.setText(Html.fromHtml("<font size='24' color='#6bb911'>20</font>元（1000*2%），信用卡到账<font size='24' color='#6bb911'>980</font>元。<br/>(手续费会先放到绑定借记卡中再自动扣除)"));
        // 0.45% of 1000 gives the 4.5 shown.
        tvLine3.setText(Html.fromHtml("<font size='24' color='#6bb911'>4.5</font>元（1000*0.45%）"));
        tvLine4.setText(Html.fromHtml("则A每月还款金额为<font size='24' color='#6bb911'>88.83</font>元。"));
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the four view fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
