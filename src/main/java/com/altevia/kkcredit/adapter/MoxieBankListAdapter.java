/*
 * Backs a single-choice list of import banks. The constructor takes the bank list from the caller
 * and reads the entry page and the preselected bank from the launch intent. getView draws each
 * bank name with a tick, and a row tap records the choice, redraws so the tick moves at once, then
 * posts MoxieBankSelectRunnable on a Handler with this adapter and the tapped bank. That runnable
 * works from the package-private fields context, resultIntent and fromPage. Selection is matched
 * by bank code, so the tick survives row recycling and reordering.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.MoxieBankInfo;

import java.util.List;

/**
 * Single-choice list of the banks supported for online-bank import (MoxieBankListActivity). The
 * row whose bank code matches the launch intent's "selected" extra shows a tick. A tap ticks the
 * row and, after a short delay, MoxieBankSelectRunnable opens the import screen or returns the
 * bank to the caller.
 */
public class MoxieBankListAdapter extends BaseAdapter {

    /**
     * The hosting activity; MoxieBankSelectRunnable starts screens from it and finishes it.
     */
    Context context;
    /**
     * The launch intent. It carries the chosen bank back to the caller under "selected".
     */
    Intent resultIntent;
    /**
     * The launch intent's "fromWhere" extra; "bankImport" opens the import screen on selection.
     */
    String fromPage;
    /**
     * Used as the caller passes it; this adapter never changes the list.
     */
    private List<MoxieBankInfo> banks;
    /**
     * Code of the ticked bank, or null while nothing is selected.
     */
    private String selectedCode;

    public MoxieBankListAdapter(Context context, List<MoxieBankInfo> banks, Intent resultIntent) {
        this.context = context;
        this.banks = banks;
        this.resultIntent = resultIntent;
        // Read once here; a missing extra leaves fromPage null.
        this.fromPage = resultIntent.getStringExtra("fromWhere");
        // A missing "selected" extra leaves nothing ticked; an extra of another type fails this
        // cast.
        MoxieBankInfo selected = (MoxieBankInfo) resultIntent.getSerializableExtra("selected");
        if (selected != null) {
            selectedCode = selected.getBankCode();
        }
    }

    @Override
    public int getCount() {
        // A reply without "list" shows an empty list.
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
        MoxieBankViewHolder holder;
        if (convertView == null) {
            holder = new MoxieBankViewHolder();
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moxie_bank, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.item_moxie_bank_tv_name);
            holder.tick = (ImageView) convertView.findViewById(R.id.item_moxie_bank_iv_tick);
            convertView.setTag(holder);
        } else {
            holder = (MoxieBankViewHolder) convertView.getTag();
        }
        MoxieBankInfo bank = banks.get(position);
        holder.name.setText(bank.getBankName());
        // Set on every bind, because a recycled row may have shown the tick of another bank.
        holder.tick.setVisibility(selectedCode != null && selectedCode.equals(bank.getBankCode()) ? View.VISIBLE : View.GONE);
        // The listener carries the bound bank, so a tap on a recycled row acts on the bank that
        // row shows now.
        convertView.setOnClickListener(new BankClickListener(bank));
        return convertView;
    }

    /**
     * One listener per bind; the runnable receives the bank itself, not its position.
     */
    private class BankClickListener implements View.OnClickListener {
        private final MoxieBankInfo bank;

        BankClickListener(MoxieBankInfo bank) {
            this.bank = bank;
        }

        @Override
        public void onClick(View v) {
            // Storing the code, not the object, lets getView compare it against banks in any list
            // instance.
            selectedCode = bank.getBankCode();
            notifyDataSetChanged();
            // The 400 ms delay keeps the tick on screen before the screen closes.
            new Handler().postDelayed(new MoxieBankSelectRunnable(MoxieBankListAdapter.this, bank), 400L);
        }
    }

    private class MoxieBankViewHolder {
        TextView name;
        ImageView tick;
    }
}
