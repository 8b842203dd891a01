/*
 * Fee calculator screen: the user enters an amount up to 50,000 and picks a repayment period.
 * refreshFees then runs two RateCalculators: one with the lower of HandingRate and DefHandingRate,
 * and one with DefHandingRate alone. Together they show the per-period repayment and the handling
 * fee, with the default fee struck through when the lower rate applies. The chosen period is
 * tracked by selectedPeriodView, whose label text is parsed as the period length. Selection and
 * fees are reset on every onResume.
 */
package com.altevia.kkcredit.myservice;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.RateEntity;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.util.MoneyUtil;
import com.altevia.kkcredit.util.RateCalculator;
import com.altevia.kkcredit.view.DivisionEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 租客服务Fragment计算费用界面
 */
public class ServiceCalculateExpensesActivity extends BaseActicity implements View.OnClickListener {

    /**
     * 最高额度，默认5万
     */
    private final Integer maxAmount = 50000;
    /**
     * Period icons and labels in matching order (7 days, 6, 12, 18, 24 months), built in initData
     * after binding. selectPeriod walks both lists to reset every entry except the chosen one.
     */
    private List<TextView> textViews;
    private List<ImageView> imageViews;
    /**
     * Label of the chosen period. Its text is parsed as the period length, and the text '7' is
     * treated as days rather than months.
     */
    private TextView selectedPeriodView;
    private RateCalculator calculator; // 费率计算器
    /**
     * Always built with DefHandingRate, so its poundage is the undiscounted fee shown struck
     * through.
     */
    private RateCalculator defaultCalculator; // 默认费率计算器
    private RateEntity rateEntity;
    /**
     * true=老客有折扣
     */
    private boolean isDiscount = false;


    @Bind(R.id.calculateExpenses_edt_amount)
    DivisionEditText edtAmount;
    @Bind(R.id.calculateExpenses_tv_periodFee)
    TextView tvPeriodFee;
    @Bind(R.id.home_calculate_rl_6m)
    RelativeLayout rl6m;
    @Bind(R.id.calculateExpenses_tv_6)
    TextView tv6m;
    @Bind(R.id.calculateExpenses_img_6m)
    ImageView img6m;
    @Bind(R.id.home_calculate_rl_12m)
    RelativeLayout rl12m;
    @Bind(R.id.calculateExpenses_tv_12)
    TextView tv12m;
    @Bind(R.id.calculateExpenses_img_12m)
    ImageView img12m;
    @Bind(R.id.home_calculate_rl_18m)
    RelativeLayout rl18m;
    @Bind(R.id.calculateExpenses_tv_18)
    TextView tv18m;
    @Bind(R.id.calculateExpenses_img_18m)
    ImageView img18m;
    @Bind(R.id.home_calculate_rl_24m)
    RelativeLayout rl24m;
    @Bind(R.id.calculateExpenses_tv_24)
    TextView tv24m;
    @Bind(R.id.calculateExpenses_img_24m)
    ImageView img24m;
    @Bind(R.id.calculateExpenses_tv_explain)
    TextView tvExplain;
    @Bind(R.id.calculateExpenses_img_7)
    ImageView img7d;
    @Bind(R.id.calculateExpenses_tv_7)
    TextView tv7d;
    @Bind(R.id.home_calculate_rl_7d)
    RelativeLayout rl7d;
    @Bind(R.id.tv_no_discount_poundage)
    TextView tvNoDiscountPoundage; // 无折扣手续费
    @Bind(R.id.rl_frequentcus_or_coupon_discount_container)
    RelativeLayout rlFrequentcusDiscountContainer; // 老客优惠折扣或十元购手续费减免
    @Bind(R.id.tv_primary_poundage)
    TextView tvPrimaryPoundage;
    @Bind(R.id.tv_discount_poundage)
    TextView tvDiscountPoundage;
    @Bind(R.id.iv_frequentcus_or_coupon)
    ImageView ivFrequentcusOrCounpon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.calculateexpenses_activity_layout);
        setupTitleBar(null, "算算费用");
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Views are bound here, inside initData, so anything touching the @Bind fields must run
        // after this call.
        ButterKnife.bind(this);
        rateEntity = userInfo.getRate();

        defaultCalculator = new RateCalculator(rateEntity.getDefHandingRate(),
                rateEntity.getMServiceRate(),
                rateEntity.getMInterestRate());

        // calculator takes the lower handling rate. For example, a default of 0.02 and a user rate
        // of 0.015 gives 0.015; equal rates or a higher user rate fall back to the default.
        if (rateEntity.getDefHandingRate() > rateEntity.getHandingRate()) {
            calculator = new RateCalculator(rateEntity.getHandingRate(),
                    rateEntity.getMServiceRate(),
                    rateEntity.getMInterestRate());
        } else {
            calculator = new RateCalculator(rateEntity.getDefHandingRate(),
                    rateEntity.getMServiceRate(),
                    rateEntity.getMInterestRate());
        }

        // isDiscount uses the same comparison, so it is true exactly when calculator was given
        // HandingRate.
        updateDiscountFlag();
        this.imageViews = buildImageList();
        this.textViews = buildTextList();
        edtAmount.clearFocus();
        // The focus listener is attached after clearFocus, so the initial clear does not reach it.
        edtAmount.setOnFocusChangeListener(new ExpenseAmountFocusListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Clearing focus after a configuration change keeps the amount field from taking focus
        // again.
        super.onConfigurationChanged(newConfig);
        //去掉获得焦点的问题
        edtAmount.clearFocus();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same three-way test as onResume: user kind '2', decision type '02' or a zero
        // MServiceRate restricts the screen to the 7-day period.
        if ("2".equals(userInfo.getUserKind()) || "02".equals(userInfo.getDecisionType()) || 0.0 == userInfo.getRate().getMServiceRate()) {
            selectedPeriodView = tv7d;
        } else {
            selectedPeriodView = tv12m;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // 金额输入框变换监听器
        edtAmount.addTextChangedListener(new AmountTextWatcher(this));
        rl7d.setOnClickListener(this);
        rl6m.setOnClickListener(this);
        rl12m.setOnClickListener(this);
        rl18m.setOnClickListener(this);
        rl24m.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a period picked earlier is replaced by the default for the
        // user's case. In the restricted case the amount is fixed at 1,000 and cannot be edited by
        // touch.
        if ("2".equals(userInfo.getUserKind()) || "02".equals(userInfo.getDecisionType()) || 0.0 == userInfo.getRate().getMServiceRate()) {
            edtAmount.setText("1,000");
            edtAmount.setFocusableInTouchMode(false);
            // 选7天
            selectPeriod(img7d, tv7d);
            // 6个月，12个月，18个月，24个月显示透明
            setPeriodVisibility(false);
        } else {
            // 6个月，12个月，18个月，24个月显示出来
            edtAmount.setFocusableInTouchMode(true);
            selectPeriod(img12m, tv12m);
            setPeriodVisibility(true);
        }
        refreshFees();
    }

    /**
     * 设置6个月，12个月，18个月，24个月虚线框是否显示
     *
     * @param isVisible true=显示
     */
    public void setPeriodVisibility(boolean isVisible) {
        // INVISIBLE hides the month rows but keeps their space, so the 7-day row does not shift.
        rl24m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        rl18m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        rl12m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        rl6m.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 重新判断是否老客
     */
    public void updateDiscountFlag() {
        // isDiscount is cached and read by refreshFees, so it reflects rateEntity only as of the
        // last call here.
        isDiscount = (this.rateEntity.getDefHandingRate() > this.rateEntity.getHandingRate());
    }

    @Override
    public void onClick(View v) {
        // Every click, including one on the row that is already selected, recomputes the fees
        // afterwards.
        switch (v.getId()) {
            case R.id.home_calculate_rl_6m:
                selectPeriod(img6m, tv6m);
                break;
            case R.id.home_calculate_rl_12m:
                selectPeriod(img12m, tv12m);
                break;
            case R.id.home_calculate_rl_18m:
                selectPeriod(img18m, tv18m);
                break;
            case R.id.home_calculate_rl_24m:
                selectPeriod(img24m, tv24m);
                break;
            case R.id.home_calculate_rl_7d:
                selectPeriod(img7d, tv7d);
                break;
        }
        refreshFees();
    }


    /**
     * Reads the amount, enforces the cap and the 7-day limit, runs both calculators for the
     * selected period and fills the fee views.
     */
    final void refreshFees() {
        String amt = edtAmount.getText().toString();
        // 空值处理。
        if (amt.length() == 0) {
            // An empty field shows zero fees in the plain fee view and hides the discount block,
            // whatever isDiscount is.
            tvPeriodFee.setText("0");
            tvNoDiscountPoundage.setText("0");
            tvNoDiscountPoundage.setVisibility(View.VISIBLE);
            rlFrequentcusDiscountContainer.setVisibility(View.GONE);
            return;
        }
        // Commas are stripped before parsing, so '12,345' becomes 12345.0.
        double holdAmt = MoneyUtil.parseRoundedDouble(amt.replaceAll(",", ""), 2);
        //若超出最高额度，赋值为50000。不再追加计算。

        if (holdAmt > maxAmount) {
            // Above the cap, the text is replaced with the formatted 50,000 and the method returns
            // without updating the fee views. For example, 60,000 becomes 50,000.
            edtAmount.setText(MoneyFormatter.format(maxAmount));
            return;
        }

        String s = this.selectedPeriodView.getText().toString();
        // The 7-day period is only offered up to 5,000. For 8,000 with '7' selected, the 7-day row
        // is hidden, 6 months is selected and s is re-read from that label.
        if (holdAmt > 5000) {
            rl7d.setVisibility(View.GONE);
            if (s.equals("7")) {
                selectPeriod(img6m, tv6m);
                s = this.selectedPeriodView.getText().toString();
            }
        } else {
            rl7d.setVisibility(View.VISIBLE);
        }

        Integer period = MoneyUtil.parseIntSafe(s);

        // For the 7-day case, days are set and months zeroed; otherwise only months and amount are
        // set before calculating.
        if (s.equals("7")) {
            calculator.setDays(period);
            calculator.setMonths(0);
            calculator.setAmount(holdAmt);
            calculator.calculate();

            defaultCalculator.setDays(period);
            defaultCalculator.setMonths(0);
            defaultCalculator.setAmount(holdAmt);
            defaultCalculator.calculate();
        } else {
            calculator.setAmount(holdAmt);
            calculator.setMonths(period);
            calculator.calculate();

            defaultCalculator.setMonths(period);
            defaultCalculator.setAmount(holdAmt);
            defaultCalculator.calculate();
        }

        // 单期应还款
        String perTotalResult = calculator.getPeriodFee();

        tvPeriodFee.setText("0.00".equals(perTotalResult) ? "0" : perTotalResult);

        // Without a discount, only the plain poundage text is filled and the discount block is
        // hidden.
        if (!isDiscount) {
            rlFrequentcusDiscountContainer.setVisibility(View.GONE);
            tvNoDiscountPoundage.setText(calculator.getPoundage().equals("0.00") ? "0" : calculator.getPoundage());
        } else {
            tvNoDiscountPoundage.setVisibility(View.GONE);
            rlFrequentcusDiscountContainer.setVisibility(View.VISIBLE);

            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, which
            // draws the original fee crossed out.
            tvPrimaryPoundage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both texts show '0' when the discounted poundage is '0.00'. Otherwise the struck
            // line shows defaultCalculator's fee and the other line shows calculator's.
            tvPrimaryPoundage.setText(calculator.getPoundage().equals("0.00") ? "0" : defaultCalculator.getPoundage());
            tvDiscountPoundage.setText(calculator.getPoundage().equals("0.00") ? "0" : calculator.getPoundage());

            // 老客折扣图标
            ivFrequentcusOrCounpon.setBackgroundResource(
                    R.mipmap.frequent_customer_discount
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private List<ImageView> buildImageList() {
        List<ImageView> imageList = new ArrayList<ImageView>();
        imageList.add(img7d);
        imageList.add(img6m);
        imageList.add(img12m);
        imageList.add(img18m);
        imageList.add(img24m);

        return imageList;
    }

    private List<TextView> buildTextList() {
        List<TextView> textList = new ArrayList<TextView>();
        textList.add(tv7d);
        textList.add(tv6m);
        textList.add(tv12m);
        textList.add(tv18m);
        textList.add(tv24m);

        return textList;
    }

    /**
     * Clears the amount focus, shows img and colors tv green. It then hides every other icon and
     * grays every other label, matching by reference. selectedPeriodView is updated before
     * refreshFees reads it.
     */
    private void selectPeriod(ImageView img, TextView tv) {
        edtAmount.clearFocus();
        img.setVisibility(View.VISIBLE);
        this.selectedPeriodView = tv;
        this.selectedPeriodView.setTextColor(getResources().getColor(R.color.font_green));
        for (ImageView tmp : imageViews) {
            if (tmp == img) continue;
            tmp.setVisibility(View.GONE);
        }
        for (TextView tmp : textViews) {
            if (tmp == tv) continue;
            tmp.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
    }

    /**
     * Formats a numeric string to two decimals in the default locale, e.g. '1234.5' to '1234.50'
     * where '.' is the decimal separator. Non-numeric input throws NumberFormatException.
     */
    private String formatAmount(String amount) {
        return String.format("%.2f", Double.valueOf(amount));
    }
}
