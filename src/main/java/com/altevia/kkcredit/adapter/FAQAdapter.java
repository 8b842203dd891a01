/*
 * Shows a FAQ list in which at most one question's answer is expanded at a time. getView builds a
 * new row on every call and fills the question and answer text. It shows the answer panel and up
 * arrow only for expandedPosition, and the lower divider only on the last row. It also stores the
 * row position in the question panel's tag. The adapter is the click listener itself: onClick
 * reads that tag, toggles expandedPosition and calls notifyDataSetChanged, so the visible rows are
 * rebuilt against the new state.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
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
import com.altevia.kkcredit.entities.QaInfo;

import java.util.List;

public class FAQAdapter extends BaseAdapter implements View.OnClickListener{

	private List<QaInfo> qaList;
	private Context context;
	/**
	 * Index of the row whose answer is shown, or -1 when all are collapsed.
	 */
	private int expandedPosition;
	
	public FAQAdapter(Context context,List<QaInfo> qaList){
		
		this.context=context;
		this.qaList=qaList;
		expandedPosition=-1;
	}
	@Override
	public int getCount() {
		
		return (qaList==null)?0:qaList.size();
	}

	@Override
	public Object getItem(int position) {
		
		// The item is just the position; rows read qaList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated on each call and convertView is not used, so no view state
		// carries over between rows.
		View view=LayoutInflater.from(context).inflate(R.layout.about_faq_item, null);
		FAQAdapter.ViewHolder holder=new ViewHolder(view);
		QaInfo info=qaList.get(position);
		
		// Only the last row shows lineTwo; with 5 questions, only position 4 shows it.
		if(qaList.size()-1==position){
			holder.lineTwo.setVisibility(View.VISIBLE);
		}else{
			holder.lineTwo.setVisibility(View.GONE);
		}
		if(expandedPosition==position){
			holder.rlAnswer.setVisibility(View.VISIBLE);
			holder.imgArrow.setImageResource(R.mipmap.arrow_up);
		}else{
			holder.rlAnswer.setVisibility(View.GONE);
			holder.imgArrow.setImageResource(R.mipmap.arrow_down);
		}
		holder.tvQuestion.setText(info.getQuestion());
		holder.tvAnswer.setText(info.getAnswer());
		// One adapter instance listens on every question panel, and the position stored under
		// R.id.position tells the rows apart.
		holder.rlQuestion.setOnClickListener(this);
		holder.rlQuestion.setTag(R.id.position, position);
		
		return view;
	}
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.about_fag_rl_question:
			// Casting the tag back to int relies on it being the Integer stored in getView.
			int clickedPosition=(int) v.getTag(R.id.position);
			// Tapping the open question collapses it; tapping another question moves the expansion
			// there. For example, with 2 expanded, tapping 5 gives 5, and tapping 5 again gives
			// -1.
			if(expandedPosition==clickedPosition){
				expandedPosition=-1;
			}else{
				expandedPosition=clickedPosition;
			}
			this.notifyDataSetChanged();
			break;
		}
	}
	static class ViewHolder{
		@Bind(R.id.about_fag_img_question)ImageView imgQuestion;
		@Bind(R.id.about_fag_tv_question)TextView tvQuestion;
		@Bind(R.id.about_fag_img_arrow)ImageView imgArrow;
		@Bind(R.id.about_fag_rl_question)RelativeLayout rlQuestion;
		@Bind(R.id.about_fag_img_answer)ImageView imgAnswer;
		@Bind(R.id.about_fag_tv_answer)TextView tvAnswer;
		@Bind(R.id.about_fag_rl_answer)RelativeLayout rlAnswer;
		@Bind(R.id.line_one)View lineOne;
		@Bind(R.id.line_two)View lineTwo;
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
