/*
 * Renders CouponEntity rows in items_coupon_fragment and styles each one by its ticket status.
 * getView recycles a CouponViewHolder from the row's tag and fills the text fields. It then picks
 * images and colors in one of three branches, for USABLE, USED and OVERDUE. getCoupon is the typed
 * lookup that both getItem and getView use.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.CouponEntity;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CouponEntity> coupons;

    public CouponAdapter(Context context, List<CouponEntity> coupons) {
        this.coupons = coupons;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    public CouponEntity getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();
            // Inflating with the parent but attachToRoot false keeps the layout's own LayoutParams
            // while leaving the list to add the row itself.
            convertView = inflater.inflate(R.layout.items_coupon_fragment, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_couponfragment);
            holder.expiryDate = (TextView) convertView.findViewById(R.id.tv_expirydate_couponfragment);
            holder.explain = (TextView) convertView.findViewById(R.id.tv_explain_couponfragment);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount_couponfragment);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status_couponfragment);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_state_couponfragment);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon_couponfragment);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_items_amount);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponEntity coupon = getCoupon(position);
        holder.name.setText(coupon.getName());
        holder.expiryDate.setText("有效期至"+coupon.getExpiryDate());
        holder.explain.setText(coupon.getExplain());
        // Concatenating with "" always passes a String to setText; an int argument would select
        // the overload that treats it as a string resource id.
        holder.amount.setText(""+coupon.getAmount());

        // The constant is the receiver, so a null status matches no branch instead of throwing.
        // The match ignores case, so "usable" also counts.
        if ("USABLE".equalsIgnoreCase(coupon.getTicketStatus())) {
            //可用
            holder.stateIcon.setImageResource(R.mipmap.seal_due_almost);
            // INVISIBLE rather than GONE keeps the seal's space, so the row layout does not shift
            // between expiring and non-expiring coupons.
            if (coupon.isWillExpiry()) {
                holder.stateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.stateIcon.setVisibility(View.INVISIBLE);
            }
            holder.amount.setTextColor(context.getResources().getColor(R.color.font_white));
            holder.background.setBackgroundResource(R.mipmap.coupon_right);
            holder.statusIcon.setImageResource(R.mipmap.rmb);
            holder.iconView.setImageResource(R.mipmap.purse);
        } else if ("USED".equalsIgnoreCase(coupon.getTicketStatus())) {
            //已使用
            holder.amount.setTextColor(context.getResources().getColor(R.color.gray_a4a4a4));
            // Used and overdue coupons share the gray background, the gray amount and the
            // underscore-suffixed icons; only the seal image differs between them.
            holder.background.setBackgroundResource(R.mipmap.coupon_right_gray);
            holder.stateIcon.setImageResource(R.mipmap.seal_used);
            // The seal is forced visible here because a recycled row may come from a USABLE coupon
            // where it was hidden.
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.mipmap.rmb_);
            holder.iconView.setImageResource(R.mipmap.purse_);
        } else if ("OVERDUE".equalsIgnoreCase(coupon.getTicketStatus())) {
            //已过期
            holder.amount.setTextColor(context.getResources().getColor(R.color.gray_a4a4a4));
            holder.background.setBackgroundResource(R.mipmap.coupon_right_gray);
            holder.stateIcon.setImageResource(R.mipmap.seal_ocerdue);
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.mipmap.rmb_);
            holder.iconView.setImageResource(R.mipmap.purse_);
        }
        return convertView;
    }

    /**
     * Private holder kept in each row's tag, so rebinding reads cached views instead of searching
     * the view tree.
     */
    private class CouponViewHolder {
        TextView name;
        TextView expiryDate;
        TextView explain;
        TextView amount;
        ImageView statusIcon;
        ImageView stateIcon;
        ImageView iconView;
        RelativeLayout background;
    }
}
