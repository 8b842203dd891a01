/*
 * Shows the credit query records passed in through the Intent. initData reads the organization and
 * personal lists, tags each entry with its source and merges them into one list for
 * SearchRecordAdapter. It also switches between an empty-state container and the records
 * container. initViews then attaches the adapter and the two counts only when records exist; in
 * the empty case the adapter stays null.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.SearchRecordAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.SearchRecordDetailInfo;
import com.altevia.kkcredit.entities.SearchRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询记录界面
 */
public class SearchRecordsActivity extends BaseActicity {

    /**
     * 查询记录数据类
     */
    private SearchRecordInfo queryRecordInfo;

    /**
     * 机构查询记录信息
     */
    private List<SearchRecordDetailInfo> organizationRecords;

    /**
     * 个人查询记录信息
     */
    private List<SearchRecordDetailInfo> personalRecords;

    /**
     * 机构查询记录次数
     */
    private int organizationQty;

    /**
     * 个人查询记录次数
     */
    private int personalQty;
    /**
     * 综合查询记录信息
     */
    private ArrayList<SearchRecordDetailInfo> records = new ArrayList<>();

    @Bind(R.id.lv_searchrecord)
    ListView lvSearchrecord;
    @Bind(R.id.tv_client_query_times)
    TextView tvClientQueryTimes;
    @Bind(R.id.tv_self_query_times)
    TextView tvSelfQueryTimes;
    @Bind(R.id.rl_no_query_record_container)
    RelativeLayout rlNoQueryRecordContainer;
    @Bind(R.id.ll_hava_query_record_container)
    LinearLayout llHavaQueryRecordContainer;
    private SearchRecordAdapter adapter;

    /**
     * The layout must be set before ButterKnife.bind, and binding happens before super.init, so
     * the bound fields are in place for anything init runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_records_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
        setupTitleBar(null, "查询记录");
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra 'queryRecordInfo' is required: if it is absent, getSerializableExtra returns
        // null and the next line throws.
        queryRecordInfo = (SearchRecordInfo) getIntent().getSerializableExtra("queryRecordInfo");
        organizationRecords = queryRecordInfo.getOrganizationData();
        personalRecords = queryRecordInfo.getPersonalData();
        organizationQty = queryRecordInfo.getOrganizationQty();
        personalQty = queryRecordInfo.getPersonalQty();

        /*
         * 判断查询记录信息,机构和个人查询记录次数均为0时,显示订单无查询记录信息的页面
         * 否则显示有查询记录信息的界面,将机构与个人查询记录信息放入records里
         */
        if (organizationQty == 0 && personalQty == 0) {
            // The choice rests on the two counts, not on the list sizes. For example,
            // organizationQty 0 and personalQty 3 shows the records container.
            rlNoQueryRecordContainer.setVisibility(View.VISIBLE);
            llHavaQueryRecordContainer.setVisibility(View.GONE);
        } else {
            rlNoQueryRecordContainer.setVisibility(View.GONE);
            llHavaQueryRecordContainer.setVisibility(View.VISIBLE);
            // Organization entries go first with clientOperator 1, then personal ones with 2. With
            // 2 and 3 entries, records holds indices 0-1 and 2-4 and the adapter receives 2 and 3;
            // a null list counts as 0.
            if (organizationRecords != null && organizationRecords.size() != 0) {
                for (int i = 0; i < organizationRecords.size(); i++) {
                    SearchRecordDetailInfo srd = organizationRecords.get(i);
                    srd.setClientOperator(1);
                    records.add(srd);
                }
            }
            if (personalRecords != null && personalRecords.size() != 0) {
                for (int i = 0; i < personalRecords.size(); i++) {
                    SearchRecordDetailInfo srd = personalRecords.get(i);
                    srd.setClientOperator(2);
                    records.add(srd);
                }
            }
            adapter = new SearchRecordAdapter(this, records,
                    organizationRecords == null ? 0 : organizationRecords.size(),
                    personalRecords == null ? 0 : personalRecords.size());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // adapter is set only in the non-empty branch of initData, so in the empty case the list
        // and the count texts are left untouched.
        if (adapter != null) {
            lvSearchrecord.setAdapter(adapter);
            tvClientQueryTimes.setText("" + organizationQty);
            tvSelfQueryTimes.setText("" + personalQty);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lvSearchrecord.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        // Unbinding after the base teardown nulls the bound view fields.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
