/*
 * Lets the user choose and order the health cards in two two-column grids, one of shown items and
 * one of removed items; removing an item from either grid moves it to the other. initSavedState
 * loads the removed list from user preferences, sets up both grids and then calls loadOrder, which
 * needs removedList and orderAdapter to exist already. loadOrder merges the stored order with the
 * supported types and filters the result by device features and user gender. The toolbar's right
 * button runs saveOrder, which writes both lists back and closes the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthItemTouchCallback;
import com.cylalia.lib_core.adapter.HealthOrderAdapter;
import com.cylalia.lib_core.adapter.HealthRemoveAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;

import app.mvp.AppStorePresenter;

/**
 * 健康管理设置界面
 */
public class HealthOrderActivity extends BaseActivity implements HealthOrderAdapter.OrderChangeListener {
    
    private static final String TAG = HealthOrderActivity.class.getSimpleName();
    
    private RecyclerView orderRecycler, removeRecycler;
    
    private HealthOrderAdapter orderAdapter;
    
    private HealthRemoveAdapter removeAdapter;
    
    /**
     * Names shown in the order grid; orderAdapter shares this list, so it is changed in place.
     */
    private List orderList = new ArrayList<>();
    
    /**
     * Names the user removed; shared with removeAdapter and filled in initSavedState.
     */
    private List removedList;
    
    private void saveOrder(View view) {
        // Appends each supported type missing from the shown list, including removed and hidden
        // ones, so the saved order names every supported type; for example, shown [heart, sleep]
        // with supported [sleep, heart, blood] saves [heart, sleep, blood].
        List temp = new ArrayList<>(SPUtils.supportedDataTypes);
        temp.removeAll(orderList);
        orderList.addAll(temp);
        
        ArrayList<String> itemOrder = new ArrayList<>(orderList);
        SPUtils.putUserList(context, "health_item_order", itemOrder);
        ArrayList<String> itemRemove = new ArrayList<>(removedList);
        SPUtils.putUserList(context, "health_item_remove", itemRemove);
        finish();
    }
    
    private void loadOrder() {
        // Without a stored order, the supported type list serves as the starting order.
        List items = SPUtils.getUserList(context, "health_item_order", SPUtils.supportedDataTypes);
        List temp = new ArrayList<>(SPUtils.supportedDataTypes);
        Logger.logInfo(TAG, "items = " + items.size() + " temp = " + temp.size() + " mList2 = " + removedList.size());
        // temp ends up holding supported types that are neither removed nor already ordered.
        // Example: supported [sleep, heart, blood, oxygen], stored [heart, sleep] and removed
        // [oxygen] give temp [blood] and items [heart, sleep, blood, step, exercise].
        temp.removeAll(removedList);
        temp.removeAll(items);
        items.removeAll(removedList);
        items.addAll(temp);
        items.add("step");
        items.add("exercise");
        
        DeviceAdapterData mDeviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        for (Object item : items) {
            // Every name passes through this filter; names without a case here, "step" and
            // "exercise" among them, never reach orderList.
            switch ((String) item) {
                case "sleep":// 睡眠 始终显示
                    orderList.add(item);
                    break;
                case "heart":// 心率始终显示
                    orderList.add(item);
                    break;
                case "ecg":
                    // Device-dependent cards appear only when adapter data exists and reports that
                    // feature; when there is no data they stay hidden.
                    if (mDeviceAdapterData != null && mDeviceAdapterData.getEcg()) {
                        orderList.add(item);
                    }
                    break;
                case "blood":
                    if (mDeviceAdapterData != null && mDeviceAdapterData.getBloodpressure()) {
                        orderList.add(item);
                    }
                    break;
                case "oxygen":
                    if (mDeviceAdapterData != null && mDeviceAdapterData.getBloodoxygen()) {
                        orderList.add(item);
                    }
                    break;
                case "glucose":
                    if (mDeviceAdapterData != null && mDeviceAdapterData.getBloodglucose()) {
                        orderList.add(item);
                    }
                    break;
                case "temperature":
                    if (mDeviceAdapterData != null && mDeviceAdapterData.getTemperature()) {
                        orderList.add(item);
                    }
                    break;
                case "weight":
                   
                    // Weight is hidden only when AppConfig2.selectedIndex is exactly 7; null or
                    // any other value shows it.
                    if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 7) {
                      
                    } else {
                        orderList.add(item);
                    }
                    break;
                case "female":
                    ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
                    // Without user info the female card is shown; with user info it is shown only
                    // for gender 0.
                    if (serverUserInfo != null) {
                        if (serverUserInfo.getGender() == 0) {
                            orderList.add(item);
                        }
                    } else {
                        orderList.add(item);
                    }
                    break;
            }
            
        }
        Logger.logInfo(TAG, "requestData = " + new Gson().toJson(orderList));
        orderAdapter.notifyDataSetChanged();
        
    }
    
    @Override
    protected void initData2() {
        orderRecycler = findViewById(R.id.rv_health_order);
        removeRecycler = findViewById(R.id.rv_health_remove);
        toolbarRight.setVisibility(View.VISIBLE);
        // The toolbar's right button is the save action.
        toolbarRight.setOnClickListener(this::saveOrder);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onItemChanged() {
        Logger.logTagged(TAG, "itemChanged = " + new Gson().toJson(orderList));
    }
    
    @Override
    public void onItemRemove(int position) {
        if (orderList != null) {
            // Moves the card from the shown grid to the removed grid; the contains check keeps a
            // name from appearing twice in the removed grid.
            String data = (String) orderList.remove(position);
            orderAdapter.notifyDataSetChanged();
            if (!removedList.contains(data)) {
                removedList.add(data);
                removeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected AppStorePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_order;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_health_order));
        orderRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        orderAdapter = new HealthOrderAdapter(context, orderList, this);
        orderRecycler.setAdapter(orderAdapter);
        // Attaches touch handling from HealthItemTouchCallback, built on orderAdapter, to the
        // shown grid.
        ItemTouchHelper.Callback callback = new HealthItemTouchCallback(orderAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(orderRecycler);
        
        // Defaults to an empty list when nothing has been saved.
        removedList = SPUtils.getUserList(context, "health_item_remove", new ArrayList<String>());
        Logger.logInfo(TAG, "size = " + removedList.size());
        // Drops "step" and "exercise" from the removed grid, so they never appear there.
        removedList.remove("step");
        removedList.remove("exercise");
        
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo != null) {
            // For gender 1 the female card is also taken out of the removed grid, and loadOrder's
            // filter keeps it out of the shown grid too.
            if (serverUserInfo.getGender() == 1) {
                removedList.remove("female");
            }
        }
        removeRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        removeAdapter = new HealthRemoveAdapter(context, removedList, new HealthRemoveAdapter.RemoveChangeListener() {
            @Override
            public void onItemChanged() {
            
            }
            
            @Override
            public void onItemRemove(int position) {
                // The reverse move: a removed card goes back to the end of the shown grid unless
                // it is already there.
                String data = (String) removedList.remove(position);
                removeAdapter.notifyDataSetChanged();
                if (!orderList.contains(data)) {
                    orderList.add(data);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
        removeRecycler.setAdapter(removeAdapter);
        
        
        loadOrder();
    }


}
