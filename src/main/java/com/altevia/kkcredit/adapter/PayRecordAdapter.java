/*
 * Lists PayRecordEntity rows with alternating backgrounds and lets the user expand one row at a
 * time. Each bind sets the row's texts and shows the llComplete section only for the row at
 * selectedPosition. It also tags the llCompany area with its position. onClick, registered on that
 * area, toggles selectedPosition and calls notifyDataSetChanged so that visible rows rebind.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.PayRecordEntity;
import com.altevia.kkcredit.util.MoneyFormatter;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private LayoutInflater inflater = null;
	private List<PayRecordEntity> records;
	/**
	 * Index of the single expanded row; -1 means none, since no row position is negative.
	 */
	private int selectedPosition = -1;

	public PayRecordAdapter(Context context, List<PayRecordEntity> records) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		PayRecordViewHolder viewHolder;
		if(view == null) {
			viewHolder = new PayRecordViewHolder();

			view = inflater.inflate(R.layout.item_accfund_details, null);

			viewHolder.date = (TextView) view.findViewById(R.id.tv_accfunfragment_date);
			viewHolder.company = (TextView) view.findViewById(R.id.tv_accfundfragment_company);
			viewHolder.money = (TextView) view.findViewById(R.id.tv_accfundfragment_money);
			viewHolder.balance = (TextView) view.findViewById(R.id.tv_accfundfragment_balance);
			viewHolder.complete = (TextView) view.findViewById(R.id.tv_accfundfragment_comlete);
			viewHolder.targetDate = (TextView) view.findViewById(R.id.tv_accfundfragment_targetdate);
			viewHolder.llCompany = (LinearLayout) view.findViewById(R.id.ll_llcompany);
			viewHolder.root = (LinearLayout) view.findViewById(R.id.root);
			viewHolder.llComplete = (LinearLayout)view.findViewById(R.id.ll_complete);
			viewHolder.title = (TextView) view.findViewById(R.id.tv_targetdate);
			view.setTag(viewHolder);
		}else{
			viewHolder = (PayRecordViewHolder)view.getTag();
		}
		// Even positions get light gray and odd positions white, so rows 0 and 2 are gray and row
		// 1 is white. The background is set on every bind because recycled rows change parity.
		if (position % 2 == 0) {
			viewHolder.root.setBackgroundResource(R.color.bg_light_gray);
		}else{
			viewHolder.root.setBackgroundResource(R.color.bg_white);
		}
		PayRecordEntity record = records.get(position);
		// The "" prefix makes each value a String, so setText never takes a numeric value as a
		// resource id.
		viewHolder.date.setText(""+record.getDate());
		viewHolder.company.setText(record.getPaymentFlag()+"...");
		viewHolder.money.setText(""+ MoneyFormatter.format(record.getMoney()));
		viewHolder.balance.setText(""+record.getAcctBalance());
		viewHolder.targetDate.setText(record.getTargetDate());
		viewHolder.title.setText(record.getName()+record.getDescription());
		// Set in both branches because a recycled view may have been the expanded row.
		if(selectedPosition==position){
			viewHolder.llComplete.setVisibility(View.VISIBLE);
		}else{
			viewHolder.llComplete.setVisibility(View.GONE);
		}
		viewHolder.llCompany.setOnClickListener(this);
		// The position is tagged again on each bind, so a click on a recycled row reports its
		// current position.
		viewHolder.llCompany.setTag(R.id.position,position);
		return view;
	}

	public class PayRecordViewHolder {
		public TextView date;
		public TextView company;
		public TextView money;
		public TextView balance;
		public TextView complete;
		public TextView targetDate;
		public LinearLayout llCompany;
		public LinearLayout root;
		public LinearLayout llComplete;
		public TextView title;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_llcompany:
				// toggle the details of the clicked row
				int postion = (int) view.getTag(R.id.position);
				// The cast unboxes the Integer tag. Clicking the expanded row collapses it and
				// clicking any other row moves the expansion there: tapping 2 then 2 gives -1,
				// while tapping 2 then 5 gives 5.
				if(selectedPosition==postion){
					selectedPosition = -1;
				}else{
					selectedPosition = postion;
				}
				notifyDataSetChanged();
				break;
		}
	}
}
