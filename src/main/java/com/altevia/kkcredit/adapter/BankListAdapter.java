/*
 * Backs a single-choice bank list. The constructor reads the bank list and the preselected bank
 * from the launch intent, getView draws each row with a logo, a name and a tick, and a row tap
 * records the new choice. The tap redraws the list through notifyDataSetChanged so the tick moves
 * at once. It then posts SelectBankRunnable on a Handler, passing this adapter and the tapped
 * bank. selectedKey is the only state that binding and clicking share, and the tick is matched by
 * BankInfo key, not by position or object identity.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.BankInfo;

import java.util.List;

/**
 * Single-choice bank list of BankListActivity. The banks come from the launch intent's "banks"
 * extra, and the row matching its "selected" extra shows a tick. A tap ticks the row and, after a
 * short delay, SelectBankRunnable returns the bank to the caller.
 */
public class BankListAdapter extends BaseAdapter {

    /**
     * The launch intent. It also carries the result back, under "selected".
     */
    Intent intent;
    /**
     * The hosting activity; SelectBankRunnable casts it to Activity.
     */
    Context activity;
    /**
     * Used as the intent extra gives it; the adapter never changes the list, and a missing extra
     * leaves it null.
     */
    private List<BankInfo> banks;
    /**
     * Key of the ticked bank, or null while nothing is selected.
     */
    private String selectedKey;

    public BankListAdapter(Context activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        // The cast is unchecked: a non-list extra fails here, while the elements are only cast
        // when getView reads them as BankInfo.
        this.banks = (List<BankInfo>) intent.getSerializableExtra("banks");
        BankInfo selected = (BankInfo) intent.getSerializableExtra("selected");
        // Without a "selected" extra, no row starts ticked.
        if (selected != null) {
            selectedKey = selected.getKey();
        }
    }

    @Override
    public int getCount() {
        // A launch without the "banks" extra shows an empty list.
        return banks == null ? 0 : banks.size();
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
        BankViewHolder holder;
        if (convertView == null) {
            holder = new BankViewHolder();
            // attachToRoot is false because the ListView adds the row itself; the holder caches
            // the three lookups so later rebinds skip findViewById.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_list, parent, false);
            holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.item_bank_list_sdv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.item_bank_list_tv_name);
            holder.tick = (ImageView) convertView.findViewById(R.id.item_bank_list_iv_tick);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        BankInfo bank = banks.get(position);
        // The logo URL is parsed on every bind and handed to the drawee view, which replaces
        // whatever image a recycled row showed.
        holder.logo.setImageURI(Uri.parse(bank.getBankLogoUrl()));
        holder.name.setText(bank.getValue());
        // Set on every bind, because a recycled row may have shown the tick of another bank.
        holder.tick.setVisibility(selectedKey != null && selectedKey.equals(bank.getKey()) ? View.VISIBLE : View.GONE);
        // A new listener per bind carries the current bank, even on a recycled row.
        convertView.setOnClickListener(new BankClickListener(bank));
        return convertView;
    }

    /**
     * Holds the bank the row showed when it was bound, not a position, so a tap always acts on
     * that bank.
     */
    private class BankClickListener implements View.OnClickListener {
        private final BankInfo bank;

        BankClickListener(BankInfo bank) {
            this.bank = bank;
        }

        @Override
        public void onClick(View v) {
            // Records the choice by key, so the next redraw ticks the matching row and clears the
            // tick on the previously chosen one.
            selectedKey = bank.getKey();
            notifyDataSetChanged();
            // The 400 ms delay keeps the tick on screen before the result is returned.
            new Handler().postDelayed(new SelectBankRunnable(BankListAdapter.this, bank), 400L);
        }
    }

    private class BankViewHolder {
        SimpleDraweeView logo;
        TextView name;
        ImageView tick;
    }
}
