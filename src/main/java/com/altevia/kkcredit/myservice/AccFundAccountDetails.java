/*
 * Shows housing fund pay records grouped by year as swipeable pages. initViews reads the "details"
 * extra and builds one year title and one AccFundDetailsFragment for each usable year group. It
 * then gives the fragments to a FragmentTabAdapter on the pager and the titles to the indicator,
 * which is linked to the pager starting at page 0.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.FragmentTabAdapter;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.PayRecordEntity;
import com.altevia.kkcredit.entities.PayRecordsEntity;
import com.altevia.kkcredit.view.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccFundAccountDetails extends BaseFragmentActivity {
    @Bind(R.id.viewpager_accfunddetails)
    ViewPager viewpager;
    @Bind(R.id.viewpagerindicator)
    ViewPagerIndicator indicator;

    private FragmentTabAdapter pagerAdapter;
    private List<String> yearTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accfund_accountdetails_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("公积金账户明细");
    }

    @Override
    protected void initViews() {
        super.initViews();
        //填充该页面，年度作为title，账户明细listview为viewpager的每一页下的内容
        Intent intent = getIntent();
        // A missing extra gives null, which leaves both lists empty and the pager without pages.
        List<PayRecordsEntity> records = (List<PayRecordsEntity>) intent.getSerializableExtra("details");
        if(records != null && records.size() > 0) {
            for(int i = 0; i < records.size(); i++) {
                PayRecordsEntity entity = records.get(i);
                if(entity != null) {
                    String year = entity.getYear();
                    List<PayRecordEntity> entities = entity.getData();
                    // A group is used only when its year is non-empty and its data list is
                    // non-null. The fragment step below passes under the same conditions, so title
                    // i always labels fragment i even when groups are skipped. For example, groups
                    // 2016, a null year and 2015 give titles {"2016", "2015"} and two fragments.
                    if(!TextUtils.isEmpty(year) && entities != null) {
                        yearTitles.add("" + year);
                    }

                    if(!TextUtils.isEmpty(year) && entities != null && entities.size() >= 0) {
                        AccFundDetailsFragment fragment = new AccFundDetailsFragment();
                        Bundle args = new Bundle();
                        // "accfund_detail" is the key AccFundDetailsFragment reads back; the list
                        // travels as a Serializable.
                        args.putSerializable("accfund_detail", (Serializable) entities);
                        fragment.setArguments(args);
                        fragments.add(fragment);
                    }
                }
            }
        }

        pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), fragments);
        indicator.setTabItemTitles(yearTitles);
        viewpager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewpager, 0);
    }

}
