/*
 * Adapts a caller-supplied list of BankInfo to rows that show a bank logo and name, with a view
 * holder caching the lookups so recycled rows only rebind text and image. The adapter keeps the
 * caller's list reference and does not copy it, so later changes by the activity show after
 * notifyDataSetChanged.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.BankInfo;

import java.util.List;

/**
 * Bank rows of BankServiceActivity: logo and name. Taps are handled by the activity's item
 * listener, which reads the bank from its own list by position.
 */
public class BankServiceListAdapter extends BaseAdapter {

    private Context context;
    private List<BankInfo> banks;

    public BankServiceListAdapter(Context context, List<BankInfo> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankServiceViewHolder holder;
        if (convertView == null) {
            holder = new BankServiceViewHolder();
            // attachToRoot is false because the ListView attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_service, parent, false);
            holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.item_bank_service_sdv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.item_bank_service_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (BankServiceViewHolder) convertView.getTag();
        }
        BankInfo bank = banks.get(position);
        // Each bind parses the logo URL and hands it to the drawee view, replacing the image of a
        // recycled row.
        holder.logo.setImageURI(Uri.parse(bank.getBankLogoUrl()));
        // Only the bank name is shown; the key and other fields stay with the activity's own list,
        // which the item listener reads.
        holder.name.setText(bank.getValue());
        return convertView;
    }

    private class BankServiceViewHolder {
        SimpleDraweeView logo;
        TextView name;
    }
}
