/*
 * Shows a three-tab coupon screen: a fixed list of tab titles feeds the indicator, one
 * CouponFragment per coupon status is put into a pager, and the indicator is then tied to that
 * pager. Views are bound in onCreate first because initData uses them.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.view.CustomViewPager;
import com.altevia.kkcredit.view.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡卡券
 */
public class CouponActivity extends BaseFragmentActivity {

    @Bind(R.id.viewpager) CustomViewPager viewpager;


    @Bind(R.id.indicator) Indicator indicator;
    /**
     * Holds the pages in tab order (usable, used, overdue, matching the titles); setupTabs fills
     * it before the adapter is created.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitleText("我的卡卡券");
        setupTabs();

    }


    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("可使用");
        titles.add("已使用");
        titles.add("已过期");

        indicator.setTitles(titles);
        CouponFragment usableFragment = CouponFragment.newInstance("USABLE");
        CouponFragment usedFragment = CouponFragment.newInstance("USED");
        CouponFragment overdueFragment = CouponFragment.newInstance("OVERDUE");
        fragments.add(usableFragment);
        fragments.add(usedFragment);
        fragments.add(overdueFragment);
        // A limit of 3 covers every other page on either side, so all three fragments stay alive
        // while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new CouponPagerAdapter(this,getSupportFragmentManager()));
        //ViewPager与Indicators
        indicator.setUpWidthViewPager(viewpager,0);
        viewpager.setPagingEnabled(true);
    }

}
