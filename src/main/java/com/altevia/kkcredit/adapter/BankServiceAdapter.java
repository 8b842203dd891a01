/*
 * Shows each BankServiceInfoEntity as a row with a title, a description and either a phone icon or
 * an SMS icon, and reports icon taps through OnServiceItemClickListener. getView stores the row
 * position on both icons under the R.id.position key. The adapter itself is the click listener for
 * both icons: onClick reads that position back and passes it, with the backing list, to the
 * registered listener.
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
import com.altevia.kkcredit.entities.BankServiceInfoEntity;

import java.util.List;

public class BankServiceAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<BankServiceInfoEntity> services;
    public OnServiceItemClickListener listener;

    public void setListener(OnServiceItemClickListener listener) {
        this.listener = listener;
    }

    public BankServiceAdapter(Context context, List<BankServiceInfoEntity> services) {
        this.context = context;
        this.services = services;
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
        return services.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankServiceViewHolder holder;
        if (convertView == null) {
            holder = new BankServiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_bank, null);
            holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_item_contact_type_phone);
            holder.smsIcon = (ImageView) convertView.findViewById(R.id.iv_item_contact_type_sms);
            holder.content = (TextView) convertView.findViewById(R.id.tv_item_content);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            convertView.setTag(holder);
        } else {
            holder = (BankServiceViewHolder) convertView.getTag();
        }
        BankServiceInfoEntity entity = services.get(position);
        holder.title.setText(entity.getTitleName());
        holder.content.setText(entity.getDescription());
        // Exactly one icon is visible: the phone icon when telKind equals "call", the SMS icon for
        // any other value. telKind must be non-null, since equals is called on it.
        holder.phoneIcon.setVisibility(entity.getTelKind().equals("call")?View.VISIBLE:View.GONE);
        holder.phoneIcon.setOnClickListener(this);
        // Rewritten on every bind because recycled rows move between positions; a stale tag would
        // report the wrong row.
        holder.phoneIcon.setTag(R.id.position,position);
        holder.smsIcon.setVisibility(entity.getTelKind().equals("call")?View.GONE:View.VISIBLE);
        holder.smsIcon.setOnClickListener(this);
        holder.smsIcon.setTag(R.id.position,position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Parses the position stored in getView. With no listener registered, the tap is ignored.
        int position = Integer.parseInt(view.getTag(R.id.position).toString());
        if(listener !=null){
            listener.onItemClick(services,position);
        }
    }

    public class BankServiceViewHolder {
        public ImageView phoneIcon;
        public ImageView smsIcon;
        public TextView content;
        public TextView title;
    }

    /**
     * Receives the adapter's backing list and the tapped row's index rather than the entity
     * itself.
     */
    public interface OnServiceItemClickListener{
        void onItemClick(List<BankServiceInfoEntity> services, int position);
    }
}
