/*
 * Lists the coupons of one status in a pull-to-refresh list, one page at a time. newInstance
 * stores the status in the arguments and onViewCreated reads it back; initData creates the client
 * and configures the list, initViews attaches the adapter and starts the first load, and
 * initListeners hooks refresh and load-more. loadCoupons sends status, page size, page index and
 * user token to the ticket list endpoint; onCouponsLoaded parses the reply's list into the shared
 * coupons list and swaps between the list and the no-data view.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.CouponAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseFragment {

    @Bind(R.id.listview_coupon_fragment) XListView mListView;
    @Bind(R.id.ticket_layout_nodata) LinearLayout llNoData;//无数据页面

    /**
     * Page size sent to the server, and also the count that marks a full page: a reply of exactly
     * 6 items sets hasMoreData.
     */
    private static final int PAGE_SIZE = 6;

    private ApiClient apiClient;

    private CouponAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<CouponEntity> coupons = new ArrayList<>();

    /**
     * 1-based page number; it changes when a request is sent, not when its reply arrives.
     */
    private int pageIndex = 1;
    private String ticketStatus;

    boolean hasMoreData = false;
    /**
     * 0 means each reply replaces the shown items; any other value appends to them.
     */
    int refreshMode = 0;

    public static CouponFragment newInstance(String ticketStatus) {

        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ticketStatus", ticketStatus);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments ticketStatus stays null and is put into the request as null.
            ticketStatus = bundle.getString("ticketStatus");
        }
        super.init(getActivity(), view);

    }

    @Override
    protected void initData() {
        super.initData();

        apiClient = new ApiClient(getActivity());

        //设置listview
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; onCouponsLoaded turns it on after the first non-empty reply.
        mListView.setPullLoadEnable(false);
        mListView.setFootDividerVisibale(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 加载Listview数据
        adapter = new CouponAdapter(getActivity(), coupons);
        mListView.setAdapter(adapter);

        // The first load is a refresh, so it requests page 1.
        loadCoupons(true, true);
    }

    /**
     * A refresh resets pageIndex to 1; otherwise it moves to the next page, e.g. from 1 to 2.
     */
    void loadCoupons(boolean showLoading, final boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ticketStatus", ticketStatus);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageIndex", pageIndex);
        params.put("token", userInfo.getToken());
        String cmdUrl = apiClient.buildUrl("kkgifts/ticketlist");
        apiClient.sendRequest(cmdUrl, params, new CouponCallback(this));

    }

    /**
     * Example with PAGE_SIZE 6: a reply of 6 items sets hasMoreData, 4 items clear it, and with
     * refreshMode 0 the old items are cleared first so only the newest page is shown. An empty or
     * missing "list" value only stops the refresh and load-more indicators, leaving items and
     * visibility as they were.
     */
    final void onCouponsLoaded(String responseStr) {
        String couponsStr = JsonUtils.getValue(responseStr, "list");

        LogUtils.log(this.getClass(), couponsStr);
        if (!TextUtils.isEmpty(couponsStr)) {
            List<CouponEntity> couponEntities = JsonUtils.parseList(couponsStr, CouponEntity.class);

            // A present but empty array still clears the items in refresh mode, which then leads
            // to the no-data view.
            if (couponEntities != null && !couponEntities.isEmpty()) {
                if (couponEntities.size() == PAGE_SIZE) {
                    hasMoreData = true;
                }
                else
                {
                    hasMoreData = false;
                }
                if (refreshMode == 0) {
                    coupons.clear();
                }
                coupons.addAll(couponEntities);
            } else {
                if (refreshMode == 0) {
                    coupons.clear();
                }
                hasMoreData = false;
            }

            adapter.notifyDataSetChanged();
            mListView.stopLoadMore();
            mListView.stopRefresh();
            // Load-more is enabled after every parsed reply, whatever hasMoreData holds.
            mListView.setPullLoadEnable(true);
            mListView.setPullRefreshEnable(true);
            // Whichever of the list and the no-data layout fits the current item count is shown
            // and the other hidden.
            if (LogUtils.isEmpty(coupons)) {
                mListView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        } else {
            mListView.stopLoadMore();
            mListView.stopRefresh();
            hasMoreData = false;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        //刷新和加载更多
        mListView.setXListViewListener(new CouponListViewListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // apiClient is still null if initData never ran; otherwise pending requests are cancelled
        // once the views are unbound.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
    }
}
