/*
 * Sets up a three-tab screen for recovering a service password, one tab per title string. Each tab
 * is a ForgetServicePwdFragment built from its own key and stored in fragments in the same order
 * as the indicator titles. A view pager, linked to the indicator, pages through the three tabs.
 */
package com.altevia.kkcredit.applycreditlimit;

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

public class ForgetServicePwdActivity extends BaseFragmentActivity {

    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Bind(R.id.indicator)
    Indicator indicator;

    /**
     * Holds the pages in the order that matches the indicator titles, so index i here is tab i.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetservicepassword_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("忘记服务密码");
        initTabs();
    }

    private void initTabs() {
        List<String> list = new ArrayList<>();
        list.add("移动");
        list.add("联通");
        list.add("电信");
        indicator.setTitles(list);
        ForgetServicePwdFragment mobileFragment = ForgetServicePwdFragment.newInstance("YIDONG");
        ForgetServicePwdFragment unicomFragment = ForgetServicePwdFragment.newInstance("LIANTONG");
        ForgetServicePwdFragment telecomFragment = ForgetServicePwdFragment.newInstance("DIANXIN");
        fragments.add(mobileFragment);
        fragments.add(unicomFragment);
        fragments.add(telecomFragment);
        // A limit of three exceeds the two other pages, so all three fragments stay alive while
        // the user swipes.
        viewpager.setOffscreenPageLimit(3);           //预加载
        ForgetServicePwdPagerAdapter adapter = new ForgetServicePwdPagerAdapter(this, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        indicator.setUpWidthViewPager(viewpager, 0);
        viewpager.setPagingEnabled(true);
    }
}
