/*
 * Binds a list of credit card detail entries to list view rows, one row per entry, showing the
 * bank name, the limit, the limit used and two overdue counts. getView inflates a row only when
 * the list view passes no recycled view. It keeps that row's child views in a CreditcardViewHolder
 * stored as the row's tag and rewrites all five texts and the background on each call. Rows
 * alternate between white and light gray by position parity.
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
import com.altevia.kkcredit.entities.CreditcardDetailInfo;

import java.util.List;

/**
 * 信用卡明细适配器
 */
public class CreditcardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read directly by getCount and getView, so its size sets how many rows
     * the list view asks for.
     */
    private List<CreditcardDetailInfo> creditcards;

    public CreditcardAdapter(Context context, List<CreditcardDetailInfo> creditcards) {
        this.context = context;
        this.creditcards = creditcards;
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
        return creditcards.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditcardViewHolder holder;
        if (convertView == null) {
            holder = new CreditcardViewHolder();
            // Inflated with a null root, so no layout params are generated from a parent for the
            // row's root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_creditcard_info, null);
            holder.bankView = (TextView) convertView.findViewById(R.id.tv_creditcard_bank);
            holder.limitView = (TextView) convertView.findViewById(R.id.tv_creditcard_limit);
            holder.limitUsedView = (TextView) convertView.findViewById(R.id.tv_creditcard_limitused);
            holder.overdueMonthsView = (TextView) convertView.findViewById(R.id.tv_creditcard_outdate_months);
            holder.overdue90DaysView = (TextView) convertView.findViewById(R.id.tv_creditcard_outdate_over90day);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.ll_item_creditcard_info_container);
            // The tag carries the holder to later calls with a recycled row, which then skip the
            // findViewById lookups; the cast in the else branch expects every convertView to have
            // been built here.
            convertView.setTag(holder);
        } else {
            holder = (CreditcardViewHolder) convertView.getTag();
        }
        CreditcardDetailInfo detailInfo = creditcards.get(position);
        holder.bankView.setText(detailInfo.getName());
        // Numbers are turned into text by concatenating with an empty string, because setText with
        // a bare int would be read as a string resource id.
        holder.limitView.setText(detailInfo.getLimit() + "");
        holder.limitUsedView.setText(detailInfo.getLimitUsed() + "");
        holder.overdueMonthsView.setText(detailInfo.getOverdueMQty() + "");
        holder.overdue90DaysView.setText(detailInfo.getQverdue90MQty() + "");
        // Odd positions get light gray and even ones white, e.g. position 3 gives 3 % 2 == 1 and
        // so gray; the color is set on every bind because a recycled row keeps the color of its
        // previous position.
        holder.containerView.setBackgroundColor(context.getResources().getColor(1 == position % 2 ? R.color.bg_light_gray : R.color.bg_white));
        return convertView;
    }

    /**
     * 信用卡明细ViewHolder
     */
    public class CreditcardViewHolder {
        /**
         * Looked up once when the row is inflated and reused for as long as the row is recycled.
         */
        public TextView bankView;
        public TextView limitView;
        public TextView limitUsedView;
        public TextView overdueMonthsView;
        public TextView overdue90DaysView;
        public LinearLayout containerView;
    }
}
