/*
 * Shows coin records passed in through the fragment arguments under the key coin_record_detail.
 * onCreateView reads the arguments, inflates the layout, binds mListView and runs the base init.
 * initData attaches a CoinRecordAdapter only when at least one record exists, and onDestroyView
 * unbinds the views.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.CoinRecordAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.KakaCoin;

import java.util.List;

/**
 * 咔咔币记录
 */
public class CoinRecordFragment extends BaseFragment{

	@Bind(R.id.lv_coin_record)
	ListView mListView;
	private List<KakaCoin> coinRecords;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set before the view is created, since getArguments is dereferenced
		// directly.
		coinRecords = (List<KakaCoin>) getArguments().getSerializable("coin_record_detail");
		View view = inflater.inflate(R.layout.fragment_coin_record, null);
		ButterKnife.bind(this, view);
		super.init(getActivity(),view);
		return view;
	}
	
	@Override
	protected void initData() {
		super.initData();
		// With null or empty records, no adapter is set and the list shows nothing.
		if(coinRecords != null && coinRecords.size() > 0){
			// 设置适配器
			CoinRecordAdapter coinRecordAdapter = new CoinRecordAdapter(getActivity(),coinRecords);
			mListView.setAdapter(coinRecordAdapter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

}
