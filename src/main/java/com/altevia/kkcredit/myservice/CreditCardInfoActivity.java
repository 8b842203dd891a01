/*
 * Shows a summary of the user's credit cards from a CreditCardInfo passed in the launching intent:
 * counts, a pie chart of normal versus overdue accounts, and a per-card list. initData picks
 * between the empty-state layout and the scroll view by the total count. Only when that count is
 * nonzero does it create the adapter, copy the counts and build the chart. initViews fills the
 * labels and list only if that adapter exists, so it depends on initData having run first, and
 * onDestroy unbinds the views.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.CreditcardAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.CreditCardInfo;
import com.altevia.kkcredit.entities.CreditcardDetailInfo;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.ListViewForScrollView;
import com.altevia.kkcredit.view.piechartview.MyPieChartView;
import com.altevia.kkcredit.view.piechartview.PieModuleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreditCardInfoActivity extends BaseActicity {

    @Bind(R.id.lv_creditcard)
    ListViewForScrollView   lvCreditcard;
    @Bind(R.id.fl_piechart_container)
    FrameLayout             flPiechartContainer;
    @Bind(R.id.tv_total_creditcard_num)
    TextView                tvTotalCreditcardNum;
    @Bind(R.id.tv_overMonth_creditcard_num)
    TextView                tvOverMonthCreditcardNum;
    @Bind(R.id.tv_normal_creditcard_num)
    TextView                tvNormalCreditcardNum;
    @Bind(R.id.tv_over90d_creditcard_num)
    TextView                tvOver90dCreditcardNum;
    @Bind(R.id.tv_creditcard_refreshtime)
    TextView                tvCreditcardRefreshtime;
    @Bind(R.id.ll_hava_creditcardinfo_container)
    LinearLayout            llHavaCreditcardinfoContainer;
    @Bind(R.id.rl_no_creditcard_info_container)
    RelativeLayout          rlNoCreditcardInfoContainer;
    @Bind(R.id.sv)
    ScrollView              sv;

    private CreditcardAdapter adapter;

    private MyPieChartView  pieChart;

    private List<CreditcardDetailInfo> details                   = new ArrayList<CreditcardDetailInfo>();

    /**
     * 饼图数据集合
     */
    private ArrayList<PieModuleData> pieModuleDataList          = new ArrayList<PieModuleData>();

    private int                     normalColor                 = Color.parseColor("#9fd461");                         // 饼图模块正常颜色

    private int                     overMonthColor              = Color.parseColor("#ffd761");                         // 饼图模块逾期颜色

    private int                     over90dColor                = Color.parseColor("#ff7863");                         // 饼图模块逾期超九十天颜色

    private CreditCardInfo creditCardInfo;
    /**
     * Counts copied from creditCardInfo in initData; the three per-status counts stay 0 when
     * totalQty is 0.
     */
    private int            totalQty;


    private int normalQty;
    private int overdueQty;
    private int over90dQty;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcard_info_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
        setupTitleBar(null, "信用卡信息");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        creditCardInfo = (CreditCardInfo) intent.getSerializableExtra("creditCardInfo");

        totalQty = creditCardInfo.getTotalQty();

        // A zero total shows the empty-state layout and skips the adapter and chart, which also
        // keeps buildPieChart from dividing by zero.
        if(totalQty != 0){
            rlNoCreditcardInfoContainer.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
            details = creditCardInfo.getData();
            adapter = new CreditcardAdapter(this,details);

            normalQty = creditCardInfo.getNormalQty();
            overdueQty = creditCardInfo.getOverdueQty();
            over90dQty = creditCardInfo.getQverdue90Qty();

            // The chart must exist before buildPieChart, which configures it, and is added to the
            // container afterwards.
            pieChart = new MyPieChartView(this);
            buildPieChart();
            flPiechartContainer.addView(pieChart);
        }else{
            rlNoCreditcardInfoContainer.setVisibility(View.VISIBLE);
            sv.setVisibility(View.GONE);
        }

    }

    /**
     * Turns the counts into whole-number percentages for three chart modules, sorts them largest
     * first and hands them to the chart.
     */
    private void buildPieChart() {
        if(creditCardInfo !=null){
            int total = creditCardInfo.getTotalQty();
            int normal = creditCardInfo.getNormalQty();
            int overdue = creditCardInfo.getOverdueQty();
            int over90d = creditCardInfo.getQverdue90Qty();

            // Percentages use integer division, so they truncate. The over-ninety share is
            // subtracted from the overdue share, and normal gets whatever is left to 100,
            // absorbing the truncation. Example: total 7, normal 4, overdue 3, over90d 1 gives
            // 100/7 = 14, 300/7 - 14 = 28, and 100 - 14 - 28 = 58.
            int overdue90d = 0;
            if(over90d != 0){
                overdue90d = over90d*100/total;
            }

            int overdueOther = 0;
            if(overdue != 0){
                overdueOther = overdue*100/total - overdue90d;
            }

            int normalRate = 0;
            if(normal != 0){
                normalRate = 100 - overdue90d - overdueOther;
            }

            // When one module holds the whole pie, module clicks are turned off.
            if (100 == normalRate || 100 == overdueOther || 100 == overdue90d) {
                pieChart.setModuleClickEnable(false);
            }else{
                pieChart.setModuleClickEnable(true);
            }
            LogUtils.debug(getClass(),"xcqw normalPercent "+normalRate
                    +"overMonthPercent"+overdueOther
                    +"over90dPercent"+overdue90d);
            pieModuleDataList.add(new PieModuleData(overdue+"", "逾期账户", overdueOther, overMonthColor));
            pieModuleDataList.add(new PieModuleData(normal+"", "正常账户", normalRate, normalColor));
            pieModuleDataList.add(new PieModuleData(over90d+"", "逾期超九十天", overdue90d, over90dColor));

            // Sorting by percentage descending puts the largest module first; Collections.sort is
            // stable, so equal percentages keep the insertion order overdue, normal, over-ninety.
            Collections.sort(pieModuleDataList, new PieDataComparator());
            pieChart.setPieModuleDataSortList(pieModuleDataList);
        }
    }
    /**
     * Orders modules by percentage, higher first. It compares raw objects and casts them, so the
     * list must hold only PieModuleData.
     */
    class PieDataComparator implements Comparator {

        public int compare(Object o1,Object o2) {
            return comparePercent((PieModuleData)o1,(PieModuleData)o2);
        }

        public int comparePercent(PieModuleData pieModuleData1, PieModuleData pieModuleData2) {
            if(pieModuleData1.getPieModulePercent() > pieModuleData2.getPieModulePercent())
                return -1;
            else if(pieModuleData1.getPieModulePercent() < pieModuleData2.getPieModulePercent())
                return 1;
            return 0;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // adapter is non-null only when initData saw a nonzero total, so the labels and list stay
        // untouched on the empty-state screen.
        if(adapter != null){
            tvTotalCreditcardNum.setText(totalQty+"");
            tvNormalCreditcardNum.setText(normalQty+"");
            tvOverMonthCreditcardNum.setText(overdueQty+"");
            tvOver90dCreditcardNum.setText(over90dQty+"");
            tvCreditcardRefreshtime.setText("数据统计截止于"+creditCardInfo.getTime());
            lvCreditcard.setAdapter(adapter);
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Not focusable, which keeps the list from taking focus inside the scroll view.
        lvCreditcard.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
