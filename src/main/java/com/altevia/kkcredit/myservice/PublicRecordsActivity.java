/*
 * Shows a person's public records from a PublicRecordInfo passed as the "commonInfo" extra.
 * initData decides from the four counts whether any bad record exists. If one does, it merges the
 * tax, sentence, punish and telecom detail lists into one list, tags each item with its category
 * and builds the adapter with each category's size; otherwise it shows the no-record container
 * instead. initViews attaches the adapter and fills the four count labels only when the adapter
 * was built, and onDestroy unbinds the views.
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
import com.altevia.kkcredit.adapter.PublicRecordAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.PublicRecordDetailInfo;
import com.altevia.kkcredit.entities.PublicRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人公共记录界面
 */
public class PublicRecordsActivity extends BaseActicity {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_tax_record_times)
    TextView tvTaxRecordTimes;
    @Bind(R.id.tv_court_record_time)
    TextView tvCourtRecordTime;
    @Bind(R.id.tv_admin_record_times)
    TextView tvAdminRecordTimes;
    @Bind(R.id.tv_telecom_record_times)
    TextView tvTelecomRecordTimes;
    @Bind(R.id.ll_hava_badrecord_container)
    LinearLayout llHavaBadrecordContainer;
    @Bind(R.id.rl_no_badrecord_container)
    RelativeLayout RlNoBadrecordContainer;

    //需要显示的公共记录详情列表
    private ArrayList<PublicRecordDetailInfo> recordList = new ArrayList<PublicRecordDetailInfo>();
    private PublicRecordAdapter recordAdapter;
    private PublicRecordInfo recordInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_records_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
        setupTitleBar(null, "公共记录");
    }

    @Override
    protected void initData() {
        super.initData();
        recordInfo = (PublicRecordInfo) getIntent().getSerializableExtra("commonInfo");
        // Any non-zero count means a bad record; for example counts 0, 2, 0, 0 give true. The
        // counts decide this, not the lists, so a non-zero count with empty lists still shows the
        // record container with an empty list.
        boolean hasBadRecord = (recordInfo.getOweTaxesQty() == 0 && recordInfo
                .getSentenceQty() == 0 && recordInfo.getPunishQty() == 0 && recordInfo
                .getOweTelecomQty() == 0) ? false : true;
        if (hasBadRecord) {
            llHavaBadrecordContainer.setVisibility(View.VISIBLE);
            RlNoBadrecordContainer.setVisibility(View.GONE);
            List<PublicRecordDetailInfo> taxList = recordInfo.getOweTaxesData();
            List<PublicRecordDetailInfo> sentenceList = recordInfo.getSentenceData();
            List<PublicRecordDetailInfo> adminList = recordInfo.getPunishData();
            List<PublicRecordDetailInfo> mobileList = recordInfo.getOweTelecomData();
            // A null list counts as size 0, so all four sizes passed to the adapter are defined
            // even when a category is absent.
            int taxListSize = taxList == null ? 0 : taxList.size();
            int sentenceListSize = sentenceList == null ? 0 : sentenceList.size();
            int adminListSize = adminList == null ? 0 : adminList.size();
            int mobileListSize = mobileList == null ? 0 : mobileList.size();

            // 将list中的所有数据放到同一个List中
            if (taxList != null && taxList.size() != 0) {
                for (int i = 0; i < taxListSize; i++) {
                    PublicRecordDetailInfo bean = taxList.get(i);
                    // The type is set on the element taken from recordInfo's own list, so the
                    // objects inside recordInfo are changed too.
                    bean.setRecordType(0);// 设置类型
                    recordList.add(bean);
                }
            }

            if (sentenceList != null && sentenceList.size() != 0) {
                for (int i = 0; i < sentenceListSize; i++) {
                    PublicRecordDetailInfo bean = sentenceList.get(i);
                    bean.setRecordType(1);
                    recordList.add(bean);
                }
            }

            if (adminList != null && adminList.size() != 0) {
                for (int i = 0; i < adminListSize; i++) {
                    PublicRecordDetailInfo bean = adminList.get(i);
                    bean.setRecordType(2);
                    recordList.add(bean);
                }
            }

            if (mobileList != null && mobileList.size() != 0) {
                for (int i = 0; i < mobileListSize; i++) {
                    PublicRecordDetailInfo bean = mobileList.get(i);
                    bean.setRecordType(3);
                    recordList.add(bean);
                }
            }
            // The four sizes are passed in the same order in which the categories were appended to
            // recordList.
            recordAdapter = new PublicRecordAdapter(this, recordList, taxListSize,
                    sentenceListSize, adminListSize, mobileListSize);
        } else {// 无不良记录
            llHavaBadrecordContainer.setVisibility(View.GONE);
            RlNoBadrecordContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // recordAdapter is only created when a bad record exists, so in the no-record case the
        // list and count labels are left untouched.
        if (recordAdapter != null) {
            lv.setAdapter(recordAdapter);
            // The labels show the counts reported by recordInfo, which can differ from the number
            // of detail items actually listed.
            tvTaxRecordTimes.setText("" + recordInfo.getOweTaxesQty());
            tvCourtRecordTime.setText("" + recordInfo.getSentenceQty());
            tvAdminRecordTimes.setText("" + recordInfo.getPunishQty());
            tvTelecomRecordTimes.setText("" + recordInfo.getOweTelecomQty());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field through the binder's unbind once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
