/*
 * Lists education options from KeyValue pairs, showing each value with a tick beside the one equal
 * to selectedValue. getView reuses rows through the ViewHolder kept in the view tag. It sets the
 * tick and the label, then a click listener built with this adapter, that row's tick image and the
 * position. The public lastTickImage is reassigned to the tick of whichever row getView handled
 * last.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.KeyValue;

import java.util.List;

public class EducationAdapter extends BaseAdapter{

	List<KeyValue> options;
	Context context;
	String selectedValue;
	boolean enabled=true;
    public ImageView lastTickImage;
    
	public EducationAdapter(Context context,List<KeyValue> options
			,String selectedValue){
		
		this.options=options;
		this.context=context;
		this.selectedValue=selectedValue;
	}

	@Override
	public int getCount() {
		// options must be non-null; the row count is its size.
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows read options by position directly, so getItem and getItemId return fixed values.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.education_listview_item_layout, null);
			 holder = new ViewHolder(convertView);
			 convertView.setTag(holder);
		}else {
	            holder = (ViewHolder)convertView.getTag();
	    }
		// With a null or empty selectedValue, tick visibility is left as it was, so a recycled row
		// keeps its previous state. Otherwise only the matching row shows the tick: with
		// selectedValue B and options A, B, C, only the second row is ticked.
		if (!TextUtils.isEmpty(selectedValue)) {
			if (selectedValue.equals(options.get(position).getValue())) {
				holder.ImgTick.setVisibility(View.VISIBLE);
			}else {
				holder.ImgTick.setVisibility(View.GONE);
			}
		}
		
		this.lastTickImage=holder.ImgTick;
		// The listener captures this local copy, so each listener stays tied to its own row's tick
		// after the field is reassigned for a later row.
		final ImageView lastTickImage=holder.ImgTick;
		holder.TvName.setText(options.get(position).getValue());
		// A new listener replaces the old one on each bind, so a recycled row reports its current
		// position.
		holder.item.setOnClickListener(new EducationItemClickListener(this, lastTickImage, position));
		return convertView;
	}
	public class ViewHolder {
		//绑定界面组件
		@Bind(R.id.education_tv_name)TextView TvName;
		@Bind(R.id.education_Img_tick)ImageView ImgTick;
		@Bind(R.id.education_rv)RelativeLayout item;
		
	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }

	}

	
}
