/*
 * Shows coin records in a tabbed pager. initViews reads the record list passed under the details
 * extra and wraps it in a CoinRecordFragment under the coin_record_detail argument. It then hands
 * the fragments to a FragmentPageAdapter and links the indicator to the pager.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.FragmentPageAdapter;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.view.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KakaCoinRecordActivity extends BaseFragmentActivity {

    @Bind(R.id.vp_indicator)ViewPagerIndicator indicator;
    @Bind(R.id.vp_coin_record)ViewPager viewpager;
    private List<String> tabTitles=new ArrayList<String>();
    private List<Fragment> fragments= new ArrayList<Fragment>();
    private FragmentPageAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka_coin_record);
        ButterKnife.bind(this);
        super.init(this);

    }


    @Override
    protected void initData() {
        super.initData();
        setTitleText("记录明细");
    }

    @Override
    protected void initViews() {
        super.initViews();

        List details= (List) getIntent().getSerializableExtra("details");
        // A single fixed tab title is always added, whether or not records exist.
        tabTitles.add("2016");
        // A null or empty record list adds no fragment, leaving the pager with no pages while the
        // indicator still has one title.
        if(details!=null &&  details.size()>0){
            CoinRecordFragment f=new CoinRecordFragment();
            Bundle b=new Bundle();
            b.putSerializable("coin_record_detail", (Serializable) details);
            f.setArguments(b);
            fragments.add(f);

        }

        pagerAdapter=new FragmentPageAdapter(getSupportFragmentManager(),fragments);
        indicator.setTabItemTitles(tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // The indicator is linked only after the pager has its adapter, with 0 passed as the
        // second argument.
        indicator.setViewPager(viewpager, 0);

    }
}
