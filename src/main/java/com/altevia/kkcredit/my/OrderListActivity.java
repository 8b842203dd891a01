/*
 * Shows the user's orders in an expandable list that supports pull-to-refresh, with a no-bill
 * layout when there are none. initData creates the ApiClient, the orders list and the adapter over
 * it. initViews sets the title, expands the first group and requests page 1. initListeners hands
 * the list to OrderListRefreshListener. OrderListCallback gets the isRefresh flag, and showOrders,
 * appendOrders, stopLoading and refreshEmptyState are there for it and the listener to change the
 * shared orders list and the views.
 */
package com.altevia.kkcredit.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.OrderListExpandableAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.OrderDetailEntity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.xexpandablelistview.XExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史账单界面
 */
public class OrderListActivity extends BaseActicity {

    private Context context;

    @Bind(R.id.lv)
    XExpandableListView lv;
    @Bind(R.id.rl_noBill)
    LinearLayout rlNoBill;


    /**
     * 分页数据起始页
     */
    private int pageIndex = 1;
    /**
     * API查询对象
     */
    private ApiClient api;
    /**
     * 分页列表的适配数据
     */
    List<OrderDetailEntity> orders;
    /**
     * 列表适配器
     */
    OrderListExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlist_activity_layout);
        ButterKnife.bind(this);
        // Kept for the Toast in appendOrders.
        context = this;
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        api = new ApiClient(this);

        orders = new ArrayList<>();
        adapter = new OrderListExpandableAdapter(this, orders);
        lv.setAdapter(adapter);
        // The group indicator is removed, and only pull-to-refresh is enabled, because each
        // request already asks for every order.
        lv.setGroupIndicator(null);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        super.setupTitleBar(null, getResources().getString(R.string.orderlist_my_bill));

        // This runs before any orders have loaded, so the group count comes from the orders list
        // as it is then.
        expandFirstGroup();

        loadOrders(true, true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        OrderListRefreshListener listener = new OrderListRefreshListener(OrderListActivity.this);

        lv.setExpandableListViewListener(listener);
    }


    void loadOrders(boolean isLoading, boolean isRefresh) {

        if (isRefresh) pageIndex = 1;
        else pageIndex++;
        LogUtils.log(getClass(), "xc2进来请求");
        Map<String, Object> params = new HashMap<>();
        // With a page size of Integer.MAX_VALUE, one page holds all the orders; pageIndex still
        // resets or advances just as it does for messages.
        params.put("pageSize", Integer.MAX_VALUE);
        params.put("pageIndex", pageIndex);
        params.put("token", userInfo.getToken());

        api.showLoading(isLoading);
        // The isRefresh flag is passed on, so the callback can tell a refresh from a load-more.
        api.sendRequest(api.getUrl("getmyorder"), params, new OrderListCallback(OrderListActivity.this, isRefresh));

    }


    /**
     * Replaces the whole list with the new orders and shows either the list or the no-bill layout;
     * a null or empty result leaves the list empty.
     */
    void showOrders(List<OrderDetailEntity> moreOrders) {
        if (!orders.isEmpty()) {
            orders.clear();
        }
        if (moreOrders != null && moreOrders.size() > 0) {

            orders.addAll(moreOrders);
        }
        if (!orders.isEmpty()) {
            setListVisible(true);
        } else {
            setListVisible(false);
        }
    }

    /**
     * Adds to the end of the current list; a null or empty result only shows a toast.
     */
    void appendOrders(List<OrderDetailEntity> moreOrders) {
        if (moreOrders == null || moreOrders.size() == 0) {
            Toast.makeText(context, "没有更多记录", Toast.LENGTH_LONG).show();
        } else {
            orders.addAll(moreOrders);
        }
    }

    private void setListVisible(boolean visible) {

        lv.setVisibility(visible == true ? View.VISIBLE : View.INVISIBLE);
        rlNoBill.setVisibility(visible != true ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Ends both the load-more and refresh indicators, so the caller doesn't need to know which one
     * was running.
     */
    final void stopLoading() {
        lv.stopLoadMore();
        lv.stopRefresh();
    }

    private void disableLoadMore() {
        lv.setPullLoadEnable(false);
        lv.setPullLoadEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        if (api != null) {
            api.cancel();
        }
    }



    /**
     * 展开第一个组   开放接口
     */
    public void expandFirstGroup() {

        // Group 0 is expanded and every other group is collapsed, so only the first stays open.
        lv.expandGroup(0);
        for (int i = 1; i < adapter.getGroupCount(); i++) {
            lv.collapseGroup(i);
        }
    }

    /**
     * An empty orders list shows the no-bill layout and removes the list from the layout;
     * otherwise the list shows again.
     */
    public void refreshEmptyState() {

        if (LogUtils.isEmpty(orders)) {

            rlNoBill.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);

        } else {

            rlNoBill.setVisibility(View.INVISIBLE);
            lv.setVisibility(View.VISIBLE);

        }


    }
}
