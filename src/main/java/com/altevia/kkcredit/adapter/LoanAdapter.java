/*
 * Binds loan detail entries to list view rows, one row per entry, showing loan type, lender name,
 * amount, balance and two overdue counts. getView inflates a row only when the list view passes no
 * recycled view. It keeps that row's child views in a LoanViewHolder set as the row's tag and
 * rewrites every field on each call, so a recycled row shows only current values. Rows alternate
 * between white and light gray by position parity.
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
import com.altevia.kkcredit.entities.LoanDetailInfo;

import java.util.List;

/**
 * 借贷明细信息适配器
 */
public class LoanAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount reports its size and getView indexes into it.
     */
    private List<LoanDetailInfo> loanDetails;

    public LoanAdapter(Context context, List<LoanDetailInfo> loanDetails) {
        this.context = context;
        this.loanDetails = loanDetails;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return loanDetails.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanViewHolder holder;
        if (convertView == null) {
            holder = new LoanViewHolder();
            // Inflated with a null root, so the row's root gets no layout params generated from a
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_info, null);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_loan_type);
            holder.bankView = (TextView) convertView.findViewById(R.id.tv_loan_bank);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_loan_amount);
            holder.balanceView = (TextView) convertView.findViewById(R.id.tv_loan_balance);
            holder.overdueMonthsView = (TextView) convertView.findViewById(R.id.tv_out_date_months);
            holder.overdue90DaysView = (TextView) convertView.findViewById(R.id.tv_out_date_over90day);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.ll_item_container);
            // The tag carries the holder to later calls with a recycled row, which skip the
            // findViewById lookups; the cast in the else branch expects every convertView to have
            // been built here.
            convertView.setTag(holder);
        } else {
            holder = (LoanViewHolder) convertView.getTag();
        }
        // Position is below loanDetails.size(), the count that getCount reports.
        LoanDetailInfo detailInfo = loanDetails.get(position);
        holder.typeView.setText(detailInfo.getType());
        holder.bankView.setText(detailInfo.getName());
        // Concatenating with an empty string turns the numbers into text; an int passed straight
        // to setText would be read as a string resource id.
        holder.amountView.setText(detailInfo.getAmount() + "");
        holder.balanceView.setText(detailInfo.getBalance() + "");
        holder.overdueMonthsView.setText(detailInfo.getOverdueMQty() + "");
        holder.overdue90DaysView.setText(detailInfo.getQverdue90MQty() + "");
        // Even positions are white and odd ones light gray, e.g. position 4 gives 4 % 2 == 0 and
        // so white; the color is reset on each bind because a recycled row keeps its old color.
        holder.containerView.setBackgroundColor(context.getResources().getColor(1 == position % 2 ? R.color.bg_light_gray : R.color.bg_white));
        return convertView;
    }

    /**
     * 借贷信息ViewHolder
     */
    public class LoanViewHolder {
        /**
         * Looked up once at inflation and reused with the row.
         */
        public TextView typeView;
        public TextView bankView;
        public TextView amountView;
        public TextView balanceView;
        public TextView overdueMonthsView;
        public TextView overdue90DaysView;
        public LinearLayout containerView;
    }
}
