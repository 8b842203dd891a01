/*
 * Shows the outcome of an account authorization and, on success, raises the stored award credit's
 * total limit by 300, capped at 50000. The outcome comes from the isSuccess intent extra read in
 * initData, and initViews then picks icon, texts and which buttons show. baseTotalLimit is saved
 * and restored across instance state so that a recreated screen shows the same raise without
 * applying it to the award credit a second time. The buttons open a share menu, return to the main
 * screen, or restart authorization.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.AwardCreditEntity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.ShareBoard;

import java.util.HashMap;

public class AccountAuthResultActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.iv_result)
    ImageView ivResult;
    @Bind(R.id.tv_increaseLimit_info)
    TextView tvIncreaseLimitInfo;
    @Bind(R.id.tv_totalLimit_info)
    TextView tvTotalLimitInfo;
    @Bind(R.id.tv_share_tip)
    TextView tvShareTip;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.btn_payback_immediately)
    Button btnPaybackImmediately;
    @Bind(R.id.btn_auth_again)
    Button btnAuthAgain;
    /**
     * Set from the intent in initData and read in initViews to pick the success or failure layout.
     */
    private boolean isSuccess;
    // Total limit before the raise, or -1 until the raise has been applied on this screen.
    private double baseTotalLimit = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_auth_result);
        ButterKnife.bind(this);
        // Restores the pre-raise limit so initViews sees the raise as already applied; without it
        // a rotated screen would add another 300.
        if (savedInstanceState != null) {
            baseTotalLimit = savedInstanceState.getDouble("baseTotalLimit", -1);
        }
        super.init(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("baseTotalLimit", baseTotalLimit);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("提升额度");
        // A missing extra counts as failure.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // May be null, in which case both branches show a total limit of 0 and nothing is updated.
        AwardCreditEntity awardCredit = userInfo.getAwardCredit();
        if (isSuccess) {
            ivResult.setBackgroundResource(R.mipmap.result_success);
            if (awardCredit != null) {
                // First pass: baseTotalLimit is -1, so the current total is used and remembered.
                // Later passes reuse the remembered value. Example: total 10000 gives 10300 and an
                // increase of 300, and after a restore 10000 is read back, so the text again shows
                // 10300.
                boolean alreadyRaised = baseTotalLimit >= 0;
                double totalLimit = alreadyRaised ? baseTotalLimit : awardCredit.getTotalLimit();
                baseTotalLimit = totalLimit;
                // raise by 300, capped at 50000
                double newTotalLimit = (totalLimit + 300 >= 50000) ? 50000 : totalLimit + 300;
                tvTotalLimitInfo.setText("您共获得" + MoneyFormatter.format(newTotalLimit) + "元总额度");
                // The award credit is written only once. The free limit and the increase limit
                // both grow by the same difference as the total, so the three stay consistent.
                if (!alreadyRaised) {
                    awardCredit.setTotalLimit(newTotalLimit);
                    awardCredit.setFreeLimit(awardCredit.getFreeLimit() + (newTotalLimit - totalLimit));
                    awardCredit.setIncreaseLimit((newTotalLimit - totalLimit));
                    userInfo.setAwardCredit(awardCredit);
                }
                tvIncreaseLimitInfo.setText(Html.fromHtml("恭喜！成功提升额度<font color=#ff805e>" + MoneyFormatter.format(newTotalLimit -
                        totalLimit) + "</font>元"));
            } else {
                tvTotalLimitInfo.setText("您共获得0元总额度");
            }
            tvShareTip.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnPaybackImmediately.setVisibility(View.VISIBLE);
            btnAuthAgain.setVisibility(View.GONE);
        } else {
            ivResult.setBackgroundResource(R.mipmap.result_fail2);
            tvIncreaseLimitInfo.setText("对不起，暂时未能提升额度");
            if (awardCredit != null) {
                tvTotalLimitInfo.setText("您共获得" + MoneyFormatter.format(awardCredit.getTotalLimit()) + "元总额度");
            } else {
                tvTotalLimitInfo.setText("您共获得0元总额度");
            }
            // INVISIBLE keeps the tip's space in the layout, while the buttons use GONE and free
            // theirs.
            tvShareTip.setVisibility(View.INVISIBLE);
            btnShare.setVisibility(View.GONE);
            btnPaybackImmediately.setVisibility(View.GONE);
            btnAuthAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnShare.setOnClickListener(this);
        btnPaybackImmediately.setOnClickListener(this);
        btnAuthAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_share:
                HashMap extraMap = new HashMap<>();
                extraMap.put("title", "我又提额啦！");
                extraMap.put("content", "通过京东/淘宝账号授权，立刻提额！5000额度等你拿！");
                // The link carries the first character of the user name and the mobile number from
                // index 7 on. For an 11-digit number that is the last four digits, plus the
                // gender.
                extraMap.put("urlString", "http://www.lender.example/views/ccltoweixin/" +
                        "accountAuth/authWays_share.html?fristName=" + userInfo.getUserName().substring(0,1) +"&telNum=" +
                        userInfo.getMobileNo().substring(7)+ "&gender=" + userInfo.getGender());
                ShareBoard shareBoard = new ShareBoard(this);
                shareBoard.openShareMenu(extraMap);
                break;
            case R.id.btn_payback_immediately:
                intent.setClass(this, MainActivity.class);
                // The extra tells MainActivity which of its fragments to show. This screen
                // finishes so that Back does not return to the result.
                intent.putExtra("fragmentNum", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_auth_again:
                // Restarts the choice screen without extras and closes this result, so only one
                // result screen stays on the stack.
                intent.setClass(this, AccountAuthActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

}
