/*
 * Shows the medal wall. initSavedState builds a fixed catalogue of four medal groups, each slot at
 * count 0, and asks the presenter for earned medals. onResponseMedal attaches each returned
 * MedalData to the slot whose type equals its icon id, raises that slot's count, and refreshes the
 * adapter once. Tapping a slot opens a dialog for its last attached record, and the dialog can
 * lead on to the share screen. The stored "metric" preference decides which distance medals are
 * counted.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.HealthCallbackService;
import app.contract.HealthDataView13;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MedalAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.medal.Medal;
import com.cylalia.lib_core.bean.medal.MedalType;
import com.cylalia.lib_core.mvp.presenter.WatchPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.MedalDialog;

import java.util.ArrayList;
import java.util.List;

public class MedalListActivity extends BaseBluetoothDataActivity<HealthCallbackService> implements HealthDataView13 {

    private final static String TAG = "MedalListActivity";
    private ImageButton backButton;
    /**
     * Replaced in initSavedState by the "metric" user preference, which defaults to true.
     */
    private boolean metric = true; //default is metric
    private MedalDialog dialog;
    private MedalAdapter adapter;
    private List<MedalType> medalTypes;
    private RecyclerView recyclerView;

    /**
     * If the slot has no list yet, one is created. Each call appends one record and adds one to
     * num, so num tracks how many records were attached since the slot started at 0.
     */
    private void addMedalData(MedalData item, Medal medal) {
        List<MedalData> medalDataList = medal.getMedalDataList();
        if (medalDataList == null) {
            medalDataList = new ArrayList<>();
        }
        medalDataList.add(item);
        medal.setMedalDataList(medalDataList);
        medal.setNum(medal.getNum() + 1);
    }

    private void showMedalDialog(MedalData data, int size, boolean metric) {
        // The dialog is kept in a field so the click listener can dismiss it. Close only dismisses
        // it, and share dismisses it and then opens MedalShareActivity with the same record.
        dialog = new MedalDialog(MedalListActivity.this, data, size, metric).build();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    dialog.dismiss();
                } else if (id == R.id.tv_share) {
                    dialog.dismiss();
                    MedalShareActivity.start(context, data);
                }
            }
        });
        dialog.show();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MedalListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        recyclerView = findViewById(R.id.rcy_medal_list);
        // This activity is the click listener, and onClick finishes it when the back button is
        // pressed.
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected HealthCallbackService createPresenter() {
        return new WatchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Uses recyclerView, which is only assigned in initData2, so initData2 must already have
        // run.
        setToolbarTitle(getString(R.string.app_medal));
        metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        medalTypes = new ArrayList<>();
        MedalType medalType = new MedalType();
        medalType.setType(1);
        List<Medal> medalList = new ArrayList<>();
        // i runs from 1 to 6, so group type 1 holds slot types 101 to 106.
        for (int i = 1; i < 7; i++) {
            Medal tempMedal = new Medal();
            tempMedal.setType(100 + i);
            tempMedal.setNum(0);

            medalList.add(tempMedal);
        }
        medalType.setMedalList(medalList);

        MedalType medalType1 = new MedalType();
        medalType1.setType(2);
        List<Medal> medalList1 = new ArrayList<>();
        // i runs from 1 to 24, so group type 2 holds slot types 201 to 224, which are the
        // unit-dependent medals.
        for (int i = 1; i < 25; i++) {
            Medal tempMedal = new Medal();
            tempMedal.setType(200 + i);
            tempMedal.setNum(0);

            medalList1.add(tempMedal);
        }
        medalType1.setMedalList(medalList1);

        MedalType medalType2 = new MedalType();
        medalType2.setType(3);
        List<Medal> medalList2 = new ArrayList<>();
        // Group type 3 holds slot types 301 to 306.
        for (int i = 1; i < 7; i++) {
            Medal tempMedal = new Medal();
            tempMedal.setType(300 + i);
            tempMedal.setNum(0);

            medalList2.add(tempMedal);
        }
        medalType2.setMedalList(medalList2);

        MedalType medalType3 = new MedalType();
        medalType3.setType(4);
        List<Medal> medalList3 = new ArrayList<>();
        // Group type 4 holds slot types 401 to 406.
        for (int i = 1; i < 7; i++) {
            Medal tempMedal = new Medal();
            tempMedal.setType(400 + i);
            tempMedal.setNum(0);

            medalList3.add(tempMedal);
        }
        medalType3.setMedalList(medalList3);
        // They are added in type order, so a group of type t sits at index t-1, which
        // onResponseMedal depends on.
        medalTypes.add(medalType);
        medalTypes.add(medalType1);
        medalTypes.add(medalType2);
        medalTypes.add(medalType3);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MedalAdapter(context, medalTypes, metric);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MedalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int types, int medals) {
                    //open detail
                    if (medalTypes != null && types < medalTypes.size()) {
                        Medal medal = medalTypes.get(types).getMedalList().get(medals);
                        List<MedalData> tempMedalList = medal.getMedalDataList();
                        // Takes the last record appended by addMedalData, and the dialog also gets
                        // the slot's count.
                        MedalData medalData = tempMedalList.get(tempMedalList.size() - 1);
                        showMedalDialog(medalData, medal.getNum(), metric);
                    }
            }
        });
        // Sent after the adapter is attached, and the results come back through onResponseMedal.
        presenter.queryMedal();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.cl_medal_bg)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.cl_medal_bg).navigationBarDarkIcon(false).init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseMedal(List medalDatas) {
        super.onResponseMedal(medalDatas);
        Logger.logInfo(TAG, "onResponseMedal");
        // A null or empty response leaves the catalogue unchanged and skips the refresh.
        if (medalDatas == null || medalDatas.size() <= 0) {
            return;
        }
        Logger.logInfo(TAG, "onResponseMedal size = " + medalDatas.size());
        for (Object medal : medalDatas) {
            MedalData item = (MedalData) medal;
            Logger.logInfo(TAG, "item = " + item.toString());
            int type = item.getType();
            // The medal type picks the group by index type-1. For example, type 2 reads
            // medalTypes.get(1), the 201 to 224 group.
            List<Medal> typeList = medalTypes.get(type - 1).getMedalList();
            if (typeList == null || typeList.size() <= 0) {
                continue;
            }

            for (Medal typeItem : typeList) {
                // Slots are matched on icon id. For example, icon id 203 matches the third slot of
                // group 2.
                if (typeItem.getType() == item.getIconId()) {
                    // medals 201-224 only count when their unit type matches the current unit system
                    if (item.getIconId() >= 201 && item.getIconId() <= 224) {
                        // In metric mode only unit type 0 counts, and otherwise only unit type 1.
                        // For example, icon 210 with unit type 1 while metric is on is logged and
                        // not added.
                        if (metric && item.getUnitType() == 0) {
                            addMedalData(item, typeItem);
                        }else if(!metric && item.getUnitType() == 1){
                            addMedalData(item, typeItem);
                        }else {
                            Logger.logTagged(TAG, "unit type not match");
                        }
                    }else {
                        addMedalData(item, typeItem);
                    }
                }
            }
        }
        // The adapter is refreshed once, after every returned item has been processed.
        adapter.notifyDataSetChanged();
    }
}
