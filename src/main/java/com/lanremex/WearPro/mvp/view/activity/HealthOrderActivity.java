/*
 * Lets the user reorder health item names, stored in SpUtils under "health_item_order".
 * loadOrderData reads the saved order, or SpUtils.DEFAULT_HEALTH_ITEMS, and keeps only the names
 * the current DeviceAdapterData allows in itemList. HealthOrderAdapter shows that list in the
 * RecyclerView, with row touches handled by HealthItemTouchCallback. Tapping the right title text
 * saves itemList, plus any default items it lacks, and closes the screen.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.HealthItemTouchCallback;
import com.lanremex.WearPro.adapter.HealthOrderAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.data.AppDataManager;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.SpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康数据项排序
 */

public class HealthOrderActivity extends BaseActivity implements HealthOrderAdapter.OnOrderChangeListener  {

    private static final String TAG = HealthOrderActivity.class.getName();



    private RecyclerView recyclerView;
    private HealthOrderAdapter adapter;
    /**
     * Handed to the adapter before loadOrderData fills it. The save action appends to it before
     * storing.
     */
    private List<String> itemList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_order;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_health_order);
        rightTextView.setVisibility(View.VISIBLE);
        // On save, default items missing from itemList, such as those filtered out for the current
        // device, are appended in their default order, so the stored list still holds every
        // default item. For example, with defaults step, sleep, heart and blood, an itemList of
        // heart, step, sleep is stored as heart, step, sleep, blood.
        rightTextView.setOnClickListener(v -> {
            List<String> defaultItem = new ArrayList<>(SpUtils.DEFAULT_HEALTH_ITEMS);
            defaultItem.removeAll(itemList);
            itemList.addAll(defaultItem);
            // A fresh ArrayList copy is what gets stored, and finish follows right after.
            ArrayList<String> items = new ArrayList<>(itemList);
            SpUtils.put(context, "health_item_order", items);
            finish();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_edit));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HealthOrderAdapter(context, itemList, this);
        recyclerView.setAdapter(adapter);
        // Row touch gestures go through HealthItemTouchCallback, which is given the adapter.
        ItemTouchHelper.Callback callback = new HealthItemTouchCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // Runs after the adapter is attached and ends with notifyDataSetChanged, so the rows
        // filled there appear.
        loadOrderData();
    }

    @Override
    public void onOrderChanged() {
        // Logs the current order as JSON each time the adapter reports an order change.
        Logger.log(TAG, "itemChanged = " + new Gson().toJson(itemList));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    private void loadOrderData(){
        // Falls back to SpUtils.DEFAULT_HEALTH_ITEMS when no order is stored.
        List<String> orderList = SpUtils.get(context, "health_item_order", SpUtils.DEFAULT_HEALTH_ITEMS);
        DeviceAdapterData adapterData = AppDataManager.getInstance().getDeviceAdapterData();
        for(String name : orderList){
            // A name outside the six known ones keeps key -1, matches no case below and is
            // dropped. A repeated name is added once per occurrence.
            int key = -1;
            switch (name){
                case "step":
                    key = 0;
                    break;
                case "sleep":
                    key = 1;
                    break;
                case "heart":
                    key = 2;
                    break;
                case "blood":
                    key = 3;
                    break;
                case "oxygen":
                    key = 4;
                    break;
                case "temperature":
                    key = 5;
                    break;
            }
            switch (key){
                case 0:
                    itemList.add(name);
                    break;
                case 1:
                    // Sleep and heart are kept when there is no DeviceAdapterData or when it
                    // enables them. Blood, oxygen and temperature need non-null data with their
                    // flag set, so with null data only step, sleep and heart entries remain.
                    if(adapterData == null || adapterData.getSleep()){
                        itemList.add(name);
                    }
                    break;
                case 2:
                    if(adapterData == null || adapterData.getHeart()){
                        itemList.add(name);
                    }
                    break;
                case 3:
                    if(adapterData != null && adapterData.getBloodpressure()){
                        itemList.add(name);
                    }
                    break;
                case 4:
                    if(adapterData != null && adapterData.getBloodoxygen()){
                        itemList.add(name);
                    }
                    break;
                case 5:
                    if(adapterData != null && adapterData.getTemperature()){
                        itemList.add(name);
                    }
                    break;
            }
        }
        Logger.log(TAG, "requestData = " + new Gson().toJson(itemList));

        adapter.notifyDataSetChanged();
    }

}
