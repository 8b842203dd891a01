/*
 * Shows a list of education options for selection. onCreate binds the views before super.init.
 * initData builds the back listener and an adapter from the education entries in the shared enum
 * info plus the value passed in the eEducation extra. initViews attaches that adapter, and
 * initListeners makes the back area finish the activity.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.EducationAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.KeyValue;
import com.altevia.kkcredit.entities.SysEnumInfo;
import com.altevia.kkcredit.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends BaseActicity {

    private List<KeyValue> educationList;
    private EducationAdapter adapter;
    private SysEnumInfo sysEnumInfo;
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout titlebarRlBack;
    @Bind(R.id.education_listView)
    ListView listView;
    private String education = "";
    private BackClickListener backListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_layout);
        // Bind before init, because the setup hooks use listView and titlebarRlBack.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // One listener instance serves both the title bar setup and the back area's click.
        backListener = new BackClickListener();
        super.setupTitleBar(backListener, "获取额度");
        educationList = new ArrayList<>();
        sysEnumInfo = MoneyFormatter.getSysEnumInfo();
        educationList = sysEnumInfo.geteEducation();
        // getStringExtra gives null when the launching intent carries no eEducation value, and
        // that null reaches the adapter unchanged.
        education = getIntent().getStringExtra("eEducation");
        adapter = new EducationAdapter(this,educationList,education);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titlebarRlBack.setOnClickListener(backListener);
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back area's id finishes the activity; clicks from any other view are
            // ignored.
            switch (v.getId()){
                case R.id.titlebar_rl_back:
                    EducationActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
