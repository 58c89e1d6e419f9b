/*
 * Lists the dial tickets of one of three types, chosen with a radio group, and shows an empty
 * layout when there are none. loadTickets sends the query to TicketPresenter with the current
 * device's number and plan when a device is known. The presenter answers through
 * onResponseTicketData or onResponseTicketFail. The tickets list is the same instance handed to
 * TicketAdapter, so responses refill it in place and then notify the adapter. Setup needs
 * initData2 to have run first, since initSavedState uses the ticketList found there.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.TicketAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.TicketInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.mvp.presenter.TicketPresenter;

import app.contract.HealthDataPresenter5;
import app.contract.DataSyncView2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Despciption 表盘票卷
 */
public class TicketActivity extends BaseBluetoothDataActivity<HealthDataPresenter5> implements DataSyncView2 {
    private RadioGroup typeGroup;
    private RadioButton type1Button;
    private RecyclerView ticketList;
    private TicketAdapter ticketAdapter;
    /**
     * Shared with the adapter; it must be refilled in place, not replaced, or the adapter keeps
     * showing the old list.
     */
    private List tickets;
    /**
     * Starts at 1 to match the first radio button checked in initData2, and is passed to the
     * adapter with each response.
     */
    private int ticketType = 1;
    private RelativeLayout emptyLayout;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TicketActivity.class));
    }

    @Override
    protected HealthDataPresenter5 createPresenter() {
        return new TicketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_dial_ticker));
        tickets = new ArrayList();
        ticketAdapter = new TicketAdapter(context, tickets);
        ticketList.setLayoutManager(new LinearLayoutManager(context));
        ticketList.setAdapter(ticketAdapter);
        ticketAdapter.setOnItemClickListener(new TicketAdapter.TicketItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemOpt(int position) {
                // The item's action button opens the dial store list; the tapped position is not
                // used.
                AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, null);
            }
        });
        // The first load happens here because the radio button is checked before the change
        // listener is attached, so that check does not trigger a load.
        loadTickets(1);
    }

    @Override
    protected void initData2() {
        typeGroup = findViewById(R.id.rg_type);
        type1Button = findViewById(R.id.rb_type1);
        ticketList = findViewById(R.id.rv_ticket);
        emptyLayout = findViewById(R.id.rl_no_data);
        type1Button.setChecked(true);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_type1) {
                    loadTickets(1);
                    ticketType = 1;
                } else if (i == R.id.rb_type2) {
                    loadTickets(2);
                    ticketType = 2;
                } else if (i == R.id.rb_type3) {
                    loadTickets(3);
                    ticketType = 3;
                }
            }
        });
    }

    private void loadTickets(int type) {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // Without a known device, the query goes out with a null number and plan.
        if (deviceAdapterData != null) {
            presenter.queryTicket(1, type, deviceAdapterData.getNumber(), deviceAdapterData.getDevicePlan());
        } else presenter.queryTicket(1, type, null, null);
    }

    @Override
    public void onResponseTicketData(TicketResult result) {
        if (null != result) {
            tickets.clear();
            List<TicketInfo> list = result.getList();
            // A non-null result with an empty list shows the empty layout; a null result leaves
            // the screen unchanged.
            if (list.size() > 0) {
                ticketList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                ticketList.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            tickets.addAll(list);
            ticketAdapter.setStatus(ticketType);
            ticketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseTicketFail() {
        // A failed query empties the list and shows the empty layout, keeping the adapter status
        // in line with the selected type.
        tickets.clear();
        ticketAdapter.setStatus(ticketType);
        ticketAdapter.notifyDataSetChanged();
        ticketList.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
