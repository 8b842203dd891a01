/*
 * Lists orders with their bills. Each row shows an order's creation time and loan amount, plus a
 * nested LinearLayout that fillBills refills with one inflated row per bill. getView reuses rows
 * through an OrderDetailViewHolder kept as the view tag. A null order entry leaves the row's texts
 * and bills as they were.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.OrderDetailEntity;
import com.altevia.kkcredit.util.LogUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Held by reference; getCount reports its size and entries may be null.
     */
    private List<OrderDetailEntity> orders;
    private Context context;

    public OrderDetailAdapter(Context context, List<OrderDetailEntity> orders) {
        this.orders = orders;
        this.context = context;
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
        return orders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.log(getClass(), "printMe=" + position);
        // Fetched before the null check, so position must still be below orders.size().
        final OrderDetailEntity orderDetail = orders.get(position);
        // A null entry leaves the row unbound. A recycled row keeps its earlier content, and with
        // no convertView, an unbound row is inflated.
        if (orderDetail != null || convertView == null) {
            OrderDetailViewHolder holder;
            if (convertView == null) {
                holder = new OrderDetailViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.orderlist_item, null);
                holder.createTimeView = (TextView) convertView.findViewById(R.id.orderList_item_tv_createTime);
                holder.loanAmountView = (TextView) convertView.findViewById(R.id.orderList_item_tv_loanAmt);
                holder.billsContainer = (LinearLayout) convertView.findViewById(R.id.orderList_item_ll_bills);
                convertView.setTag(holder);
            } else {
                holder = (OrderDetailViewHolder) convertView.getTag();
            }
            // Reached only for a null entry with no convertView: the freshly inflated row is
            // returned with its holder attached but no text set.
            if (orderDetail == null) {
                return convertView;
            }
            holder.loanAmountView.setText(orderDetail.getLoanAmt() + "");
            holder.createTimeView.setText(orderDetail.getCreateTime());
            // Bills are rebuilt on every bind because a recycled row's container still holds the
            // previous order's bill views.
            fillBills(holder.billsContainer, orderDetail.getBills());
        }
        return convertView;
    }

    /**
     * Clears billsContainer, then adds one inflated row per bill. Null or empty input leaves the
     * container empty.
     */
    public void fillBills(LinearLayout billsContainer, List<OrderDetailEntity.BillsEntity> bills) {
        // 先移除所有container中所有元素
        billsContainer.removeAllViews();
        if (bills != null && bills.size() > 0) {
            for (OrderDetailEntity.BillsEntity bill : bills) {
                // Each bill gets a new view, since removeAllViews above discarded the old ones.
                View view = LayoutInflater.from(context).inflate(R.layout.orderlist_bills_item, null);
                TextView billPeriodView = (TextView) view.findViewById(R.id.orderList_bills_item_tv_billPeriod);
                billPeriodView.setText(bill.getBillPeriod());
                TextView createTimeView = (TextView) view.findViewById(R.id.orderList_bills_item_tv_createTime);
                createTimeView.setText(bill.getCreateTime());
                TextView payAmtView = (TextView) view.findViewById(R.id.orderList_bills_item_tv_payAmt);
                // The numbers are concatenated with an empty string so setText gets text and not
                // an int resource id.
                payAmtView.setText(bill.getPayAmt() + "");
                TextView lateChargeView = (TextView) view.findViewById(R.id.orderList_bills_item_tv_lateCharge);
                lateChargeView.setText(bill.getLateCharge() + "");
                TextView payStatusView = (TextView) view.findViewById(R.id.orderList_bills_item_tv_payStatus);
                payStatusView.setText(bill.getPayStatus());
                // Added in iteration order, so bills appear in the order the entity's list holds
                // them.
                billsContainer.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 订单信息ViewHolder
     */
    public class OrderDetailViewHolder {
        /**
         * Filled at inflation; the time and amount views are rewritten on each non-null bind.
         */
        public TextView createTimeView;
        public TextView loanAmountView;
        /**
         * Owned by fillBills, which clears and refills it on each bind.
         */
        public LinearLayout billsContainer;
    }
}
