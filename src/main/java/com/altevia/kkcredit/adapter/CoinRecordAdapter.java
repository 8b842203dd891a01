/*
 * Turns a list of KakaCoin records into rows showing a title, a creation time and a signed coin
 * amount. getView binds the record at each position through a cached view holder, and formatCoins
 * converts the integer coin count into the decimal string shown. The list is held by reference, so
 * the caller's changes show on the next redraw.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.KakaCoin;

import java.util.List;

/**
 * Coin record rows of CoinRecordFragment: what the coins were for, when, and how many.
 */
public class CoinRecordAdapter extends BaseAdapter {

    private Context context;
    private List<KakaCoin> records;

    public CoinRecordAdapter(Context context, List<KakaCoin> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoinRecordViewHolder holder;
        if (convertView == null) {
            holder = new CoinRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coin_record, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_coin_record_tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_coin_record_tv_time);
            holder.coins = (TextView) convertView.findViewById(R.id.item_coin_record_tv_coins);
            convertView.setTag(holder);
        } else {
            holder = (CoinRecordViewHolder) convertView.getTag();
        }
        KakaCoin record = records.get(position);
        holder.title.setText(record.getTitle());
        // The creation time is shown exactly as the record supplies it, without reformatting.
        holder.time.setText(record.getCreateTime());
        holder.coins.setText(formatCoins(record.getCoinNum()));
        return convertView;
    }

    /**
     * Coins are counted in tenths, as in KakaCoinActivity, and shown signed: 5 gives "+0.5" and
     * -15 gives "-1.5".
     */
    private String formatCoins(int coinNum) {
        // The sign is taken before Math.abs so that division and remainder work on a non-negative
        // amount; -15 then splits into 1 and 5, not -1 and -5.
        int amount = Math.abs(coinNum);
        // Exactly one decimal digit is always shown: 120 gives "+12.0", and 0 gives "+0.0" because
        // zero takes the plus branch.
        return (coinNum < 0 ? "-" : "+") + amount / 10 + "." + amount % 10;
    }

    private class CoinRecordViewHolder {
        TextView title;
        TextView time;
        TextView coins;
    }
}
