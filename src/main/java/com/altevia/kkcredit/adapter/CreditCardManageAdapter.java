/*
 * Supplies list rows showing a credit card's bank, holder, last digits, due date and amounts from
 * a list of CCardFinancialInfo. getView inflates item_creditcard_manage only when no recycled row
 * is given, and ViewHolder binds its views through ButterKnife. The holder is kept in the view
 * tag, and getView then writes one item's BankCard and financial fields into it, colored with
 * normal_green. When the list is null the adapter still reports one row, and getView only sets a
 * fixed bank icon background for it.
 */
package com.altevia.kkcredit.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.BankCard;
import com.altevia.kkcredit.entities.CCardFinancialInfo;

import java.util.List;

public class CreditCardManageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater=null;  
	/**
	 * Used only to resolve color resources in getView.
	 */
	private Activity activity; 
	private List<CCardFinancialInfo> financialInfos;
	
	public CreditCardManageAdapter(Activity activity,List<CCardFinancialInfo> financialInfos) { 
        inflater=LayoutInflater.from(activity);   
        this.activity=activity;
        this.financialInfos=financialInfos;
    }

	@Override
	public int getCount() {
		// A null list still yields one row, which getView handles in its placeholder branch; for
		// example null gives 1 and a list of 3 gives 3.
		return (financialInfos!=null)?financialInfos.size():1;
	}

	@Override
	public Object getItem(int position) {
		// With no list, the position itself, boxed as an Integer, is returned as the item.
		return (financialInfos!=null)?financialInfos.get(position):position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
   @Override
	public View getView(int position, View convertView
			, ViewGroup parent) {
	   ViewHolder holder;
	   if (convertView == null) {
           // Passing parent with false takes layout params from the list without attaching the
           // row, since the list view attaches it itself.
           convertView = inflater.inflate(R.layout.item_creditcard_manage,parent,false);
           holder = new ViewHolder(convertView);
           convertView.setTag(holder);
	   }else {
           // A recycled row already carries its holder in the tag set above, so the id lookups are
           // not repeated.
           holder = (ViewHolder) convertView.getTag();
       }
	   if(financialInfos!=null){
		   CCardFinancialInfo financialInfo = financialInfos.get(position);
		   BankCard bankCard = financialInfo.getBankCard();
		   // Every value and color is set on each call, not only at inflation, so a recycled row
		   // cannot show data from the item it displayed before.
		   holder.ll_bank_bg.setBackgroundResource(R.drawable.shape_corner2_green);
		   // The icon address is built by placing getIconUrl between a fixed path and a size
		   // suffix, so that getter supplies only the middle segment, not a full address.
		   Uri uri = Uri.parse("http://www.bank-icons.example/images/bank/" + 
				   							 bankCard.getIconUrl() + "_w54.png");
						 
		   holder.sdv_creditcard_cardIcon.setImageURI(uri);

		   holder.tv_creditcard_end_number.setText(bankCard.getBankCardLastNo());
		   holder.tv_holder.setText(bankCard.getHolder());
		   holder.tv_bank_name.setText(bankCard.getBankShortName());
		   // Appending an empty string turns the value into text; if the getter returns an object
		   // that is null, the row shows the text null.
		   holder.tv_remainingDays.setText(financialInfo.getRemainingDays()+"");
		   holder.tv_remainingDays.setTextColor(activity.getResources().getColor(R.color.normal_green));
		   holder.tv_text_remainingDays.setTextColor(activity.getResources().getColor(R.color.normal_green));
		   // The due date is shown followed by a fixed suffix.
		   holder.tv_expiryDate.setText((financialInfo.getDuePayDate()+"到期"));
		   holder.tv_receivableAmt.setText(financialInfo.getReceivableAmt()+"");
		   holder.tv_nonBillAmt.setText(financialInfo.getNonBillAmt()+"");
		   holder.tv_minReceivableAmt.setText(financialInfo.getMinReceivableAmt()+"");
		   holder.tv_receivableAmt.setTextColor(activity.getResources().getColor(R.color.normal_green));
		   holder.tv_nonBillAmt.setTextColor(activity.getResources().getColor(R.color.normal_green));
		   holder.tv_minReceivableAmt.setTextColor(activity.getResources().getColor(R.color.normal_green));
		   // The seal image is hidden for every data row.
		   holder.iv_seal.setVisibility(View.GONE);
	   }else{
		   // Placeholder row for a null list: only the icon background is set, and the text views
		   // are not touched in this branch.
		   holder.sdv_creditcard_cardIcon.setBackgroundResource(R.mipmap.icon_gonghang);

	   }
       return convertView;
   }

   static class ViewHolder{
	   @Bind(R.id.ll_bank_bg) LinearLayout ll_bank_bg;
	   @Bind(R.id.sdv_creditcard_cardIcon) SimpleDraweeView sdv_creditcard_cardIcon;
	   @Bind(R.id.tv_creditcard_end_number)TextView tv_creditcard_end_number;
	   @Bind(R.id.tv_holder)TextView tv_holder;
	   @Bind(R.id.tv_bank_name)TextView tv_bank_name;
	   @Bind(R.id.tv_remainingDays) TextView tv_remainingDays;
	   @Bind(R.id.tv_text_remainingDays) TextView tv_text_remainingDays;
	   @Bind(R.id.tv_expiryDate)TextView tv_expiryDate;
	   @Bind(R.id.tv_receivableAmt)TextView tv_receivableAmt;
	   @Bind(R.id.tv_nonBillAmt)TextView tv_nonBillAmt;
	   @Bind(R.id.tv_minReceivableAmt)TextView tv_minReceivableAmt;
	   @Bind(R.id.iv_seal) ImageView iv_seal;
	   
	    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
   }
}
