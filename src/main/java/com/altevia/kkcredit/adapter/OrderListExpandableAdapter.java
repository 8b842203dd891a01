/*
 * Drives an expandable order list. Each OrderDetailEntity is a group row that shows its create
 * time, its loan amount and an up or down arrow. Each of its bills is a child row that shows the
 * period, the amount, the late charge and the pay status. Rows are recycled through
 * GroupViewHolder and ChildViewHolder, whose fields ButterKnife fills. The owning
 * OrderListActivity supplies the context and resources, and the overridden notifyDataSetChanged
 * asks it to refresh its empty state after every data change.
 */
package com.altevia.kkcredit.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.OrderDetailEntity;
import com.altevia.kkcredit.my.OrderListActivity;
import com.altevia.kkcredit.util.LogUtils;

import java.util.List;

public class OrderListExpandableAdapter extends BaseExpandableListAdapter {

    private List<OrderDetailEntity> orders;
    private OrderListActivity activity;
    private Resources resources;

    public List<OrderDetailEntity> getOrders() {
        return orders;
    }

    /**
     * Only swaps the list reference; the caller still has to call notifyDataSetChanged for the
     * views to update.
     */
    public void setOrders(List<OrderDetailEntity> orders) { this.orders = orders; }

    public OrderListExpandableAdapter(OrderListActivity activity, List<OrderDetailEntity> orders){
        this.activity = activity;
        this.orders = orders;
        this.resources = activity.getResources();
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    /**
     * 返回所有子项的个数。
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty order list gives 0 children. Otherwise the count is the group's bill count, so
        // an order with 6 bills expands into 6 rows.
        return LogUtils.isEmpty(orders) ?  0: orders.get(groupPosition).getBills().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return LogUtils.isEmpty(orders) ? null: orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(LogUtils.isEmpty(orders)){
            LogUtils.log(this.getClass(),"xc123adapter数据为空3");
            return null;
        }
        LogUtils.log(this.getClass(),"xc123adapter数据不为空3");
        // Logs before returning the bill. getChildView reads bills directly rather than through
        // this method.
        return orders.get(groupPosition).getBills().get(childPosition);
    }
    @Override
    public void notifyDataSetChanged() {
        // The base call notifies the list's observers first, so refreshEmptyState runs only after
        // the views were invalidated.
        super.notifyDataSetChanged();
        activity.refreshEmptyState();
    }

    /**
     * 父项位置。
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them to
        // track rows across data changes.
        return groupPosition;
    }

    /**
     * 子项位置。
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, which is acceptable because ids are not declared
        // stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(LogUtils.isEmpty(this.orders)){
            return null;
        }
        OrderDetailEntity order=orders.get(groupPosition);
        GroupViewHolder groupViewHolder=null;
        if(convertView != null){
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }else{
            convertView = View.inflate(activity,R.layout.group_item_layout,null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }
        groupViewHolder.groupName.setText(order.getCreateTime());
        // Appending "" turns the loan amount into text, which the group row shows beside the
        // create time.
        groupViewHolder.groupCount.setText(order.getLoanAmt() + "");
        //根据isExpanded来判断显示向上的箭头，还是向下的箭头
        if(isExpanded)
            groupViewHolder.groupArrow.setImageResource(R.mipmap.arrow_up);
        else
            groupViewHolder.groupArrow.setImageResource(R.mipmap.arrow_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convetView, ViewGroup parent) {
        if(LogUtils.isEmpty(this.orders)){
            return null;
        }

            ChildViewHolder childViewHolder = null;
            if(convetView != null){
                childViewHolder = (ChildViewHolder) convetView.getTag();
            }else{
                convetView = View.inflate(activity,R.layout.child_item_layout,null);
                childViewHolder = new ChildViewHolder(convetView);
                convetView.setTag(childViewHolder);
            }
            OrderDetailEntity.BillsEntity bill = orders.get(groupPosition).getBills().get(childPosition);
            // Period and create time are concatenated directly, with no separator between them.
            childViewHolder.itemCreateTime.setText(bill.getBillPeriod()+bill.getCreateTime());
            //有滞纳金时在还款额后面显示当期滞纳金
            if(bill.getLateCharge()>0){
                childViewHolder.itemPayAmt.setText(String.valueOf(bill.getPayAmt()));
                // For a late charge of 15.5 this shows "(+15.5)" after the payment amount.
                childViewHolder.itemLateCharge.setText("(+" + String.valueOf(bill.getLateCharge()) + ")");
            }else{
                childViewHolder.itemPayAmt.setText(String.valueOf(bill.getPayAmt()));
                // A zero or negative charge clears the field, so a recycled row does not keep an
                // older charge.
                childViewHolder.itemLateCharge.setText("");
            }

            // Spacer views pad the group's first and last child. With 3 bills, child 0 shows the
            // top spacer, child 1 shows neither and child 2 shows the bottom one. A group with a
            // single bill takes the first branch, so it gets the top spacer only.
            if (childPosition == 0) {
                childViewHolder.tvAddMarginTop.setVisibility(View.VISIBLE);
                childViewHolder.tvAddmarginBottom.setVisibility(View.GONE);
            } else if (childPosition == getChildrenCount(groupPosition) - 1) {
                childViewHolder.tvAddMarginTop.setVisibility(View.GONE);
                childViewHolder.tvAddmarginBottom.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.tvAddMarginTop.setVisibility(View.GONE);
                childViewHolder.tvAddmarginBottom.setVisibility(View.GONE);
            }

            // payStatus must be non-null. "未还" is shown in dark blue, "逾期" in red and "结清" in
            // light gray. Any other value is displayed as "已还" in light gray rather than as
            // received.
            if(bill.getPayStatus().equals("未还")){
                childViewHolder.itemPayStatus.setTextColor(resources.getColor(R.color.dark_blue));
                childViewHolder.itemPayStatus.setText("未还");
            }else if(bill.getPayStatus().equals("逾期")){
                childViewHolder.itemPayStatus.setTextColor(resources.getColor(R.color.normal_red));
                childViewHolder.itemPayStatus.setText("逾期");
            }else if(bill.getPayStatus().equals("结清")){
                childViewHolder.itemPayStatus.setTextColor(resources.getColor(R.color.light_gray));
                childViewHolder.itemPayStatus.setText("结清");
            }else{
                childViewHolder.itemPayStatus.setTextColor(resources.getColor(R.color.light_gray));
                childViewHolder.itemPayStatus.setText("已还");
            }
        return convetView;
    }

    static class GroupViewHolder{

        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.group_arrow)
        ImageView groupArrow;
        @Bind(R.id.group_count)
        TextView groupCount;
        GroupViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Same pattern for bill rows. Its six fields are filled by the matching ViewBinder, which
     * requires every bound id in the row layout.
     */
    static class ChildViewHolder{
        @Bind(R.id.item_createTime)
        TextView itemCreateTime;
        @Bind(R.id.tv_addMarginTop)
        TextView tvAddMarginTop;
        @Bind(R.id.item_payAmt)
        TextView itemPayAmt;
        @Bind(R.id.item_lateCharge)
        TextView itemLateCharge;
        @Bind(R.id.item_payStatus)
        TextView itemPayStatus;
        @Bind(R.id.tv_addmarginBottom)
        TextView tvAddmarginBottom;

        ChildViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
