/*
 * Rebuilds the suggestion list on every filtering pass from the text before the first "@" and the
 * stored domains, then lets the ArrayAdapter's own prefix filter narrow it. Domains must be set
 * before typing for any suggestion to appear; with none, the adapter stays empty.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

/**
 * E-mail input that suggests complete addresses: the part typed before "@" joined with each
 * domain given to {@link #setAdapterString(String[])}, narrowed by what follows the "@".
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Domains without the leading "@", e.g. "qq.com".
     */
    private String[] domains = new String[0];

    private final ArrayAdapter<String> adapter;

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,
                new ArrayList<String>());
        setAdapter(adapter);
        setThreshold(1);
    }

    /**
     * Sets the mail domains offered, with or without a leading "@".
     */
    public void setAdapterString(String[] domainList) {
        domains = new String[domainList.length];
        for (int i = 0; i < domainList.length; i++) {
            String domain = domainList[i].trim();
            domains[i] = domain.startsWith("@") ? domain.substring(1) : domain;
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The candidates are rebuilt from the name typed so far; the adapter's filter then keeps
        // those starting with the whole text.
        String input = text.toString();
        int at = input.indexOf('@');
        String name = at < 0 ? input : input.substring(0, at);
        // Change notifications are held back so that clear and each add do not update the list one
        // by one; the single notify after the loop publishes the full list.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (String domain : domains) {
            adapter.add(name + "@" + domain);
        }
        adapter.notifyDataSetChanged();
        super.performFiltering(text, keyCode);
    }
}
