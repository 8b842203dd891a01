/*
 * Shows a credit report passed in the launching intent: it fills the header text, lists overdue
 * credit cards, overdue loans and non-zero public-record counts, and opens detail screens on tap.
 * initData reads creditReportInfo, initViews builds the rows and sets three flags, and
 * initListeners uses those flags to pick the rating icon, so that order must hold.
 * addBadRecordItem inflates one row per record into a given LinearLayout. The primary-report
 * button posts the user token through apiClient instead of starting an activity.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.CreditCardInfo;
import com.altevia.kkcredit.entities.CreditReportInfo;
import com.altevia.kkcredit.entities.CreditcardDetailInfo;
import com.altevia.kkcredit.entities.LoanDetailInfo;
import com.altevia.kkcredit.entities.LoanInfo;
import com.altevia.kkcredit.entities.PublicRecordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 征信报告展示页面
 */
public class CreditReportActivity extends BaseActicity implements View.OnClickListener {
    /**
     * Created in onCreate and set back to null in onDestroy, so it is null once the activity is
     * destroyed.
     */
    private ApiClient apiClient;
    @Bind(R.id.tv_credit_report_identification)
    TextView tvCreditReportIdentification;
    @Bind(R.id.tv_credit_report_research)
    TextView tvCreditReportResearch;
    @Bind(R.id.tv_credit_report_name)
    TextView tvCreditReportName;
    @Bind(R.id.ll_jump2creditcard)
    LinearLayout llJump2Creditcard;
    @Bind(R.id.ll_jump2loaninfo)
    LinearLayout llJump2Loaninfo;
    @Bind(R.id.ll_jump2publicrecord)
    LinearLayout llJump2Publicrecord;
    @Bind(R.id.ll_jump2searchrecord)
    LinearLayout llJump2Searchrecord;
    @Bind(R.id.tv_scan_primary_report)
    TextView tvScanPrimaryReport;
    @Bind(R.id.iv_credit_rating_good)
    ImageView ivCreditRatingGood;
    @Bind(R.id.iv_credit_rating_normal)
    ImageView ivCreditRatingNormal;
    @Bind(R.id.tv_credit_report_refresh_time)
    TextView tvCreditReportRefreshTime;
    @Bind(R.id.ll_credit_card_info)
    LinearLayout llCreditCardInfo;
    @Bind(R.id.ll_loan_info)
    LinearLayout llLoanInfo;
    @Bind(R.id.ll_public_record_info)
    LinearLayout llPublicRecordInfo;
    @Bind(R.id.ll_have_no_badrecord_container)
    LinearLayout llHaveNoBadrecordContainer;
    @Bind(R.id.rl_creditcard_container)
    RelativeLayout rlCreditcardContainer;
    @Bind(R.id.rl_loan_container)
    RelativeLayout rlLoanContainer;
    @Bind(R.id.rl_publicrecord_info_container)
    RelativeLayout rlPublicrecordInfoContainer;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.line_three)
    View lineThree;
    /**
     * The report comes from the intent extra "creditReportInfo"; every section, the header text
     * and the click extras read from it.
     */
    private CreditReportInfo creditReportInfo;
    /**
     * These three flags start false and are only ever set to true by the add methods. Container,
     * divider and rating-icon visibility all derive from them.
     */
    private boolean hasCreditCardOverdue = false;
    private boolean hasLoanOverdue = false;
    private boolean hasPublicRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // id in it.
        setContentView(R.layout.credit_report_layout);
        ButterKnife.bind(this);
        // init runs after binding, so the overridden init methods can use the bound fields.
        super.init(this);
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("征信报告");
        creditReportInfo = (CreditReportInfo) getIntent().getSerializableExtra("creditReportInfo");
    }

    @Override
    protected void initViews() {
        super.initViews();
        updateContainers();
    }

    private void updateContainers() {
        addCreditCardItems();
        addLoanItems();
        addPublicRecordItems();

        // The "no bad record" view is shown only when all three sections are empty. For example,
        // flags false/true/false hide it and show only the loan container.
        llHaveNoBadrecordContainer.setVisibility((!hasCreditCardOverdue && !hasLoanOverdue && !hasPublicRecord) ? View.VISIBLE : View.GONE);
        rlCreditcardContainer.setVisibility((!hasCreditCardOverdue) ? View.GONE : View.VISIBLE);
        rlLoanContainer.setVisibility((!hasLoanOverdue) ? View.GONE : View.VISIBLE);
        rlPublicrecordInfoContainer.setVisibility((!hasPublicRecord) ? View.GONE : View.VISIBLE);
        updateLineVisibility();
    }

    /**
     * A single row holds all three counts at position 0, so its column titles show. Type 3 selects
     * the second row layout. Example: tax 0, sentence 2, telecom 0 sets the flag and shows "0",
     * "2", "0".
     */
    private void addPublicRecordItems() {
        PublicRecordInfo commonInfo = creditReportInfo.getCommonInfo();
        // Any non-zero count is enough to flag the section. When all three counts are zero, no row
        // is added and the container stays hidden.
        if (0 != commonInfo.getOweTaxesQty() || 0 != commonInfo.getSentenceQty() || 0 != commonInfo.getOweTelecomQty()) {
            hasPublicRecord = true;
            addBadRecordItem(llPublicRecordInfo, 0, commonInfo.getOweTaxesQty() + "", commonInfo.getSentenceQty() + "", commonInfo.getOweTelecomQty() + "", 3);
        }
    }

    /**
     * Only loans with a positive overdue-month count are kept. Example: counts 0, 3, 1 give two
     * rows at positions 0 and 1, and only the first row shows the column titles. An empty list
     * adds nothing and leaves hasLoanOverdue false.
     */
    private void addLoanItems() {
        LoanInfo loanInfo = creditReportInfo.getLoanInfo();
        List<LoanDetailInfo> loanDetailInfoList = new ArrayList<>();
        for (int i = 0, size = loanInfo.getData().size(); i < size; i++) {
            if (loanInfo.getData().get(i).getOverdueMQty() > 0) {
                hasLoanOverdue = true;
                loanDetailInfoList.add(loanInfo.getData().get(i));
            }
        }
        for (int i = 0; i < loanDetailInfoList.size(); i++) {
            // Appending "" turns the counts into Strings, so setText takes the text overload and
            // not the int resource-id one. Type 2 relabels the second column.
            addBadRecordItem(llLoanInfo, i, loanDetailInfoList.get(i).getName() + "", loanDetailInfoList.get(i).getOverdueMQty() + "", loanDetailInfoList.get(i).getQverdue90MQty() + "", 2);
        }
    }


    /**
     * Same filter as for loans, applied to credit cards with type 1, which keeps the default
     * column titles of item_bad_record.
     */
    private void addCreditCardItems() {
        CreditCardInfo creditCard = creditReportInfo.getCreditCard();
        int size = creditCard.getData().size();
        List<CreditcardDetailInfo> creditcardDetailInfoList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (creditCard.getData().get(i).getOverdueMQty() > 0) {
                hasCreditCardOverdue = true;
                creditcardDetailInfoList.add(creditCard.getData().get(i));
            }
        }

        for (int i = 0; i < creditcardDetailInfoList.size(); i++) {
            addBadRecordItem(llCreditCardInfo, i, creditcardDetailInfoList.get(i).getName() + "", creditcardDetailInfoList.get(i).getOverdueMQty() + "", creditcardDetailInfoList.get(i).getQverdue90MQty() + "", 1);
        }
    }

    /**
     * lineTwo shows only when both the credit-card and loan sections are visible. lineThree
     * follows the public-record section. lineOne is not changed here.
     */
    private void updateLineVisibility() {
        if (!hasCreditCardOverdue) {
            lineTwo.setVisibility(View.GONE);
        } else {
            lineTwo.setVisibility((hasLoanOverdue) ? View.VISIBLE : View.GONE);

        }

        lineThree.setVisibility((!hasPublicRecord) ? View.GONE : View.VISIBLE);
    }

    public void addBadRecordItem(LinearLayout linearLayout, int position, String titleFirst, String contentSecond, String contentThird, int type) {
        LinearLayout itemBadrecordLayout;
        // Types 1 and 2 share item_bad_record; any other value, which is 3 here, uses
        // item_bad_record_typetwo. Both layouts must contain all six ids looked up below.
        if (1 == type || 2 == type) {
            itemBadrecordLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_bad_record, null);
        } else {
            itemBadrecordLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_bad_record_typetwo, null);
        }

        TextView titleOneTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_parttwo_content_one);
        TextView contentSecondTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_partthree_content_one);
        TextView contentThirdTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_partfour_content_one);

        TextView titleTwoTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_parttwo_title);
        TextView titleThreeTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_partthree_title);
        TextView titleFourTv = (TextView) itemBadrecordLayout.findViewById(R.id.tv_badrecord_partfour_title);

        // Column titles appear on the first row of each list only, so they act as one header above
        // the rows that follow.
        titleTwoTv.setVisibility((0 == position) ? View.VISIBLE : View.GONE);
        titleThreeTv.setVisibility((0 == position) ? View.VISIBLE : View.GONE);
        titleFourTv.setVisibility((0 == position) ? View.VISIBLE : View.GONE);

        // Loan rows relabel the second column title; credit-card rows keep the layout's own text.
        if (2 == type) {
            titleTwoTv.setText("放款银行");
        }

        titleOneTv.setText(titleFirst);
        contentSecondTv.setText(contentSecond);
        contentThirdTv.setText(contentThird);

        linearLayout.addView(itemBadrecordLayout);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        llJump2Creditcard.setOnClickListener(this);
        llJump2Loaninfo.setOnClickListener(this);
        llJump2Publicrecord.setOnClickListener(this);
        llJump2Searchrecord.setOnClickListener(this);
        tvCreditReportResearch.setOnClickListener(this);
        tvScanPrimaryReport.setOnClickListener(this);

        // The header is filled here, after the report was read in initData.
        tvCreditReportRefreshTime.setText(creditReportInfo.getGetTime());
        // Concatenating "" makes a String whatever type getIndendityCard returns, so setText
        // treats the value as text.
        tvCreditReportIdentification.setText(creditReportInfo.getIndendityCard() + "");
        tvCreditReportName.setText(creditReportInfo.getName());

        // This must run after updateContainers has set the flags; otherwise both flags read false
        // and the "good" icon always shows.
        updateRatingIcons();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The null check skips cleanup when apiClient was never created or was already cleared.
        if (null != apiClient) {
            apiClient.cancelRequests();
            apiClient = null;
        }
    }

    @Override
    public void onClick(View v) {
        // clazz stays null for the primary-report button and for unknown ids, so in those cases no
        // activity starts.
        Intent intent = new Intent();
        Class clazz = null;
        switch (v.getId()) {
            case R.id.tv_credit_report_research:
                // 跳转到重新查询页面
                clazz = CreditInqueryActivity.class;
                break;
            case R.id.ll_jump2creditcard:
                // 跳转到信用卡页面
                intent.putExtra("creditCardInfo", creditReportInfo.getCreditCard());
                clazz = CreditCardInfoActivity.class;
                break;
            case R.id.ll_jump2loaninfo:
                // 跳转到贷款记录页面
                intent.putExtra("loanInfo", creditReportInfo.getLoanInfo());
                clazz = LoanInfoActivity.class;
                break;
            case R.id.ll_jump2publicrecord:
                // 跳转到公共记录页面
                intent.putExtra("commonInfo", creditReportInfo.getCommonInfo());
                clazz = PublicRecordsActivity.class;
                break;
            case R.id.ll_jump2searchrecord:
                // 跳转到查询记录页面
                intent.putExtra("queryRecordInfo", creditReportInfo.getQueryRecord());
                clazz = SearchRecordsActivity.class;
                break;
            case R.id.tv_scan_primary_report:
                // 请求征信报告
                requestReport();
                break;
            default:
                break;
        }

        if (null != clazz) {
            intent.setClass(this, clazz);
            startActivity(intent);
        }

    }

    // 根据是否存在信用卡逾期、贷款逾期或公共记录更新信用状况(良好/一般)图标
    public void updateRatingIcons() {
        ivCreditRatingGood.setVisibility((!hasCreditCardOverdue && !hasLoanOverdue && !hasPublicRecord) ? View.VISIBLE : View.GONE);
        ivCreditRatingNormal.setVisibility((hasCreditCardOverdue || hasLoanOverdue || hasPublicRecord) ? View.VISIBLE : View.GONE);
    }

    /**
     * 发送网络请求，打开征信报告
     */
    public void requestReport() {
        // Only the user token is sent. CreditReportOpenCallback receives this activity to handle
        // the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("creditReport"), params, new CreditReportOpenCallback(this));
    }
}
