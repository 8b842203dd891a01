/*
 * Feeds an expandable bill list. A fixed first group shows the not-yet-billed amount, and each
 * further group shows one monthly bill, whose child rows are that bill's transactions. Group
 * positions are offset by one against the bills list everywhere, so for groups above 0 the bill
 * index is groupPosition - 1. Children are read from the bill's own data list at call time, so
 * once the activity fills that list and notifies the adapter, the expanded group shows them.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.BillDataInfo;
import com.altevia.kkcredit.entities.CreditCardBillInfo;

import java.util.List;

/**
 * Bill list of CreditCardDetailsActivity. Group 0 shows the not-yet-billed amount and has no
 * children; group n is bill n-1 of the list, and its children are that bill's line items, which
 * CreditCardDetailsActivity loads into the bill when the group is first expanded.
 */
public class CreditCardDetailsAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference; the activity fills each bill's data in place, and this adapter reads it
     * again on every count and bind.
     */
    private List<CreditCardBillInfo> bills;
    private String nonBillAmt;

    public CreditCardDetailsAdapter(Context context, List<CreditCardBillInfo> bills, String nonBillAmt) {
        this.context = context;
        this.bills = bills;
        this.nonBillAmt = nonBillAmt;
    }

    @Override
    public int getGroupCount() {
        // One extra group in front of the bills for the not-yet-billed amount.
        return bills.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 has no bill behind it, so it never has children and never expands.
        if (groupPosition == 0) {
            return 0;
        }
        // Line items stay null until the group's first expansion has loaded them.
        List<BillDataInfo> data = bills.get(groupPosition - 1).getData();
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group 0 yields null because no bill object stands behind it.
        return groupPosition == 0 ? null : bills.get(groupPosition - 1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bills.get(groupPosition - 1).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not values tied to a bill.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Transaction rows are display-only and cannot be selected.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BillGroupViewHolder holder;
        if (convertView == null) {
            holder = new BillGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_group, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_bill_group_tv_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_bill_group_tv_date);
            holder.arrow = (ImageView) convertView.findViewById(R.id.item_bill_group_iv_arrow);
            convertView.setTag(holder);
        } else {
            // Group rows are recycled between group 0 and bill groups, so every branch below sets
            // the title, the date and the arrow visibility again.
            holder = (BillGroupViewHolder) convertView.getTag();
        }
        if (groupPosition == 0) {
            holder.title.setText("未出账单");
            // Concatenation keeps a null amount from reaching setText as null.
            holder.date.setText(nonBillAmt + "");
            // Group 0 never expands, so it has no arrow.
            holder.arrow.setVisibility(View.GONE);
        } else {
            String billDate = bills.get(groupPosition - 1).getBillDate();
            // The bill date is yyyy-MM-dd; the month is its second '-'-separated part, as in
            // CreditCardDetailsActivity.
            holder.title.setText(billDate.split("-")[1] + "月账单");
            holder.date.setText(billDate);
            // Made visible again because a recycled row may come from group 0, which hid the
            // arrow.
            holder.arrow.setVisibility(View.VISIBLE);
            // The arrow follows the expansion state the list passes in, so it flips on each redraw
            // after an expand or collapse.
            holder.arrow.setImageResource(isExpanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BillChildViewHolder holder;
        if (convertView == null) {
            holder = new BillChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_child, parent, false);
            holder.date = (TextView) convertView.findViewById(R.id.item_bill_child_tv_date);
            holder.description = (TextView) convertView.findViewById(R.id.item_bill_child_tv_description);
            holder.amount = (TextView) convertView.findViewById(R.id.item_bill_child_tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (BillChildViewHolder) convertView.getTag();
        }
        // The list only asks for children within getChildrenCount, so this runs only for bill
        // groups whose data is loaded.
        BillDataInfo item = bills.get(groupPosition - 1).getData().get(childPosition);
        holder.date.setText(item.getTransDate());
        holder.description.setText(item.getDescription());
        holder.amount.setText(item.getAmount());
        return convertView;
    }

    private class BillGroupViewHolder {
        TextView title;
        TextView date;
        ImageView arrow;
    }

    private class BillChildViewHolder {
        TextView date;
        TextView description;
        TextView amount;
    }
}
