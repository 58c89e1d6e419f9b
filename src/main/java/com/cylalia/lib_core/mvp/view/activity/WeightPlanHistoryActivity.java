/*
 * Lists the user's weight plans and opens a plan's details when a row is tapped. initSavedState
 * builds the adapter over the plans list and calls queryWeightPlan. onResponseWeightPlan appends
 * the returned plans in reverse of their returned order, holding back the last one unless it is
 * over, and shows the no-data layout when nothing is listed.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeightPlanAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WearApiService;
import app.contract.DataResponseView;

import java.util.ArrayList;
import java.util.List;

public class WeightPlanHistoryActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {


    private static final String TAG =  WeightPlanHistoryActivity.class.getCanonicalName();

    /**
     * Read from the "metric" preference and passed to the adapter.
     */
    boolean metric = true;

    private WeightPlanAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;

    /**
     * Appended to, not cleared, by onResponseWeightPlan.
     */
    private List plans;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeightPlanHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        recyclerView = findViewById(R.id.rcy_weight_plan_history);
        noDataLayout = findViewById(R.id.rl_no_data);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_weight_plan_history;

    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    protected void initSavedState(Bundle savedInstanceState) {


        setToolbarTitle(getString(R.string.app_weight_history));
        metric =(Boolean) SPUtils.getUserPreference(context, "metric", true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        this.plans = new ArrayList();
        adapter = new WeightPlanAdapter(context, this.plans, metric);
        recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(new WeightPlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside the current list is ignored.
                if(WeightPlanHistoryActivity.this.plans!=null){
                    if(position<WeightPlanHistoryActivity.this.plans.size()){
                        WeightPlan weightPlan = (WeightPlan)WeightPlanHistoryActivity.this.plans.get(position);
                        // Passes the tapped plan and the value 1 to the details screen.
                        WeightPlanInfoActivity.start(WeightPlanHistoryActivity.this.context, weightPlan, 1);
                    }
                }
            }});

        presenter.queryWeightPlan();

    }

    @Override
    protected WearApiService createPresenter() {
        return new WeightPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onResponseWeight(List list) {


    }

    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");
    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
    }

    @Override
    public void onDeleteWeightSuccess() {


    }

    @Override
    public void onDeleteWeightFail() {


    }

    @Override
    public void onResponseWeightPlan(List weightPlans, List scheduledWeights) {

        if (weightPlans != null && weightPlans.size() > 0) {

            // Walks backwards, so the last returned plan would come first.
            for (int i = weightPlans.size() - 1; i >= 0; i--){
                WeightPlan weightPlan = (WeightPlan) weightPlans.get(i);
                // the latest plan is listed only once it has ended
                if(i==(weightPlans.size()-1)){
                    // The end time is compared with the current time in seconds. Example: for [P1,
                    // P2, P3] where P3 ends in the future and its status is not 3, plans becomes
                    // [P2, P1].
                    if ((DateUtils.currentTimeMillis() / 1000) >=weightPlan.getEndTime()) {
                        plans.add(weightPlan);
                    } else {
                        // A status of 3 also lets the last plan in before its end time.
                        if(weightPlan.getStatus()==3){

                            plans.add(weightPlan);
                        }
                    }
                }else{

                    plans.add(weightPlan);
                }

            }

        }
        // Runs even for a null or empty response; the no-data layout then depends on whatever
        // plans already holds.
        this.adapter.notifyDataSetChanged();
        if (plans != null && plans.size() > 0) {
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {

            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onUploadWeightPlanSuccess() {
        Logger.logInfo(TAG, "onUploadWeightPlanSuccess");
    }

    @Override
    public void onUploadWeightPlanFail() {
        Logger.logInfo(TAG, "onUploadWeightPlanFail");
    }

    @Override
    public void onEndWeightPlanSuccess() {

    }

    @Override
    public void onEndWeightPlanFail() {


    }
}
