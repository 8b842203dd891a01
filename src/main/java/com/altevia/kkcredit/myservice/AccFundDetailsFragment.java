/*
 * Shows one year's pay records in a list. onCreateView reads the records from the arguments set by
 * AccFundAccountDetails, then inflates and binds the layout. initData attaches a PayRecordAdapter,
 * and onDestroyView unbinds so the destroyed views are not kept.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.PayRecordAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.PayRecordEntity;

import java.util.List;

public class AccFundDetailsFragment extends BaseFragment {
    @Bind(R.id.listview_accfunddetails_fragment)
    ListView mListView;

    private List<PayRecordEntity> records;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read first, so records is set before super.init and before initData uses it.
        records = (List<PayRecordEntity>) getArguments().getSerializable("accfund_detail");
        View view = inflater.inflate(R.layout.accfunddetails_fragment_layout, null);
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        //填充每一页实体内容
        if(records != null && records.size() > 0) {
            PayRecordAdapter adapter = new PayRecordAdapter(getActivity(), records);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
