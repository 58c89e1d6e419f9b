/*
 * Shows the user's payment orders in a pull-to-refresh list filled by PayOrdersPresenter.
 * payMyOrders is requested at creation, on each new intent and on every pull-down. Both response
 * callbacks end the refresh animation, as a success or as a failure. Tapping a row opens
 * DialOrderDetailsActivity when online, and that screen's receive_dial_order_update event updates
 * the matching row here.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.OrderItemAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.PayOrdersPresenter;
import com.cylalia.lib_core.tool.NetworkUtils;

import app.refresh.contract.RefreshLayout;

import app.contract.PayOrdersView;
import app.contract.PayOrdersView2;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘订单列表
 */
public class DialOrderListActivity extends BaseActivity<PayOrdersView> implements PayOrdersView2, OnRefreshListener {
    private OrderItemAdapter orderAdapter = new OrderItemAdapter();
    /**
     * Assigned in initData2 and used by both response callbacks, so view setup has to run before
     * the first order response arrives.
     */
    private SmartRefreshLayout refreshLayout;

    private void initAdapterListener() {
        orderAdapter.setListener(new OrderItemAdapter.OnItemClickListener() {
            @Override
            public void onItem(PayOrder order) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    DialOrderDetailsActivity.start(context, order);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DialOrderListActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_order_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The fetch starts as soon as saved state is handled, and its result lands in
        // onResponsePayMyOrdersSuccess or onResponsePayMyOrdersFail.
        presenter.payMyOrders();
        initAdapterListener();
    }

    @Override
    protected PayOrdersView createPresenter() {
        return new PayOrdersPresenter(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_my_order));

        RecyclerView rv_list = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.order_refreshLayout);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each refresh refetches the full order list through the same
        // payMyOrders call.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initImmersionBar() {
        contentLayout.setBackgroundColor(Color.parseColor("#ECF0F6"));
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_write));
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_write).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is launched again, the list is refetched so new orders appear.
        presenter.payMyOrders();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        if (event != null && "receive_dial_order_update".equals(event.getType())) {
            PayOrder order = (PayOrder) event.getData();
            WatchFaceData data = order.getWatchFace();
            List<PayOrder> orderList = orderAdapter.getData();
            for (PayOrder or : orderList) {
                // Rows are matched by outTradeNo. The first match gets status SUCCESS and the
                // event's bought flag, then the list redraws; an order not in the list is ignored.
                if (or.getOutTradeNo().equals(order.getOutTradeNo())) {
                    or.getWatchFace().setBuyed(data.isBuyed());
                    or.setPayStatus("SUCCESS");
                    orderAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onResponsePayMyOrdersSuccess(List orderList) {
        // Replaces the whole list, then reports success to the refresh header.
        orderAdapter.setData(orderList);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponsePayMyOrdersFail() {
        // On failure the current rows stay, and the refresh ends as failed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.payMyOrders();
    }
}
