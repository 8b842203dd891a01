/*
 * Lets a list view show a list of KeyValue entries as single text rows, displaying each entry's
 * value and not its key.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.KeyValue;

import java.util.List;

/**
 * 通用的KeyValue的ListView适配器
 */
public class KeyValueAdapter extends BaseAdapter {

    private Context context;
    private List<KeyValue> values;

    public KeyValueAdapter(Context context, List<KeyValue> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // One row per entry of the list passed to the constructor, which is held by reference.
        return values.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, whether or not convertView is given, so no holder or
        // tag is involved and each row holds only the current entry's text.
        convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.dialog_text);
        // Position must be below values.size(), the count reported above.
        textView.setText(values.get(position).getValue());
        return convertView;
    }

}
