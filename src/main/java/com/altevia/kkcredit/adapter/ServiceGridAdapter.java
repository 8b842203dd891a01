/*
 * Supplies a fixed grid of nine service entries from two parallel static arrays, one of names and
 * one of icon resources, indexed by the same position. getView pairs NAMES[position] with
 * ICONS[position], while getCount follows NAMES alone. Both arrays must therefore keep the same
 * length and order.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.kkcredit.R;

/**
 * The fixed service entries of ServiceFragment's grid. ServiceFragment.onItemClick handles them
 * by position, so the order here must match it.
 */
public class ServiceGridAdapter extends BaseAdapter {

    /**
     * The order defines each entry's position, so adding or moving an entry means changing ICONS
     * and ServiceFragment.onItemClick in step.
     */
    private static final String[] NAMES = {
            "信用分", "在线客服", "银行服务", "公积金", "卡卡活动", "征信报告", "常见问题", "投诉建议", "费用计算"
    };

    /**
     * Index i holds the icon for NAMES[i]; a shorter array throws for the trailing positions.
     */
    private static final int[] ICONS = {
            R.mipmap.service_credit_score, R.mipmap.service_online, R.mipmap.service_bank,
            R.mipmap.service_accfund, R.mipmap.service_activity, R.mipmap.service_credit_report,
            R.mipmap.service_faq, R.mipmap.service_feedback, R.mipmap.service_calculator
    };

    private Context context;

    public ServiceGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the display name; nothing else is stored for an entry.
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;
        if (convertView == null) {
            holder = new ServiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_grid, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_service_grid_iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_service_grid_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled cell still holds the icon and name of another
        // entry.
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
        return convertView;
    }

    private class ServiceViewHolder {
        ImageView icon;
        TextView name;
    }
}
