/*
 * Shows the user's weight records as a list of days and lets the user select and delete records.
 * The presenter's queryWeight delivers the records to onResponseWeight. That method groups them
 * into WeightDayBean rows in weightDays, the list the adapter was built with. Tapping the toolbar
 * share icon, which shows a delete image here, turns on selection mode. Row taps then flip each
 * record's select flag and keep allSelected and the select-all label in step. The delete button
 * sends one deleteWeight call per selected record, and each delete success or failure callback
 * queries again, so the rows are rebuilt from fresh data.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeightDayAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.weight.WeightDayBean;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WearApiService;
import app.contract.DataResponseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeightHistoryActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {


    private static final String TAG = WeightHistoryActivity.class.getCanonicalName();

    /**
     * Read from the "metric" user preference in initSavedState, with true as the default, and
     * handed to the adapter when it is built.
     */
    boolean metric = true;

    private WeightDayAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    /**
     * Rebuilt on each non-empty response. It maps the start-of-day millis of each record to a List
     * of that day's records, and as a LinkedHashMap its row order follows the order in which each
     * day first appears.
     */
    private Map groupedWeights;
    /**
     * One WeightDayBean per day. After initSavedState this same list is cleared and refilled, then
     * followed by notifyDataSetChanged, and it is never reassigned.
     */
    private List weightDays;

    private LinearLayout optLayout;
    private TextView optButton, selectAllButton;
    /**
     * True when every record is selected. It decides whether the select-all button selects or
     * clears everything, and it matches that button's label.
     */
    private boolean allSelected;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeightHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only looks up views and registers click handling; initSavedState relies on recyclerView and
     * the other views found here.
     */
    @Override
    protected void initData2() {
        recyclerView = findViewById(R.id.rcy_weight_plan_history);
        noDataLayout = findViewById(R.id.rl_no_data);

        optLayout = findViewById(R.id.ll_opt);
        optButton = findViewById(R.id.tv_opt);
        selectAllButton = findViewById(R.id.tv_opt2);

        optButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_history;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    protected void initSavedState(Bundle savedInstanceState) {


        setToolbarTitle(getString(R.string.app_weight_history2));
        // Read before the adapter is constructed, because the adapter takes it as a constructor
        // argument.
        metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);

        toolbarShare.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.contact_delete));
        toolbarShare.setVisibility(View.VISIBLE);

        toolbarRight.setText(R.string.cancel);


        // Created before the adapter so that the adapter is built over this list; onResponseWeight
        // fills it later.
        this.weightDays = new ArrayList();


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WeightDayAdapter(context, weightDays, metric);
        recyclerView.setAdapter(adapter);

        this.adapter.setOnItemClickListener(new WeightDayAdapter.OnDayItemClickListener() {
            @Override
            public void onItemClick(int weightPosition, int dayPosition) {

                // Both positions are checked against the current data, so a tap outside it changes
                // nothing.
                if(WeightHistoryActivity.this.weightDays!=null){
                    if(dayPosition<WeightHistoryActivity.this.weightDays.size()){
                        WeightDayBean bean = (WeightDayBean) WeightHistoryActivity.this.weightDays.get(dayPosition);
                        List<Weight> weightList =bean.getWeightList();
                        if(weightList!=null){
                            if(weightPosition<weightList.size()){
                                Weight weight = weightList.get(weightPosition);
                                weight.setSelect(!weight.isSelect());
                                adapter.notifyDataSetChanged();

                                // After the toggle, every record is scanned, and the first
                                // unselected one stops both loops. Example: days holding 2 and 1
                                // records, where the tapped record was the last unselected one,
                                // leaves isAllselect true and the label offers to cancel the
                                // selection.
                                boolean isAllselect =true;
                                Iterator it =   weightDays.iterator();
                                while(it.hasNext()){

                                    WeightDayBean bean2 = (WeightDayBean)it.next();
                                    Iterator it2 = bean2.getWeightList().iterator();
                                    while(it2.hasNext()){
                                        Weight weight2 = (Weight)it2.next();
                                        if(!weight2.isSelect()){
                                            isAllselect=false;
                                            break;
                                        }
                                    }
                                    if(!isAllselect){
                                        break;
                                    }
                                }
                                if(isAllselect){
                                    selectAllButton.setText(getString(R.string.app_cancel_choose_all));
                                } else {
                                    selectAllButton.setText(getString(R.string.select_all));
                                }
                                allSelected=isAllselect;

                            }
                        }
                    }
                }
            }});


        toolbarRight.setOnClickListener(this);

        // First load; the records arrive in onResponseWeight.
        presenter.queryWeight();

    }




    /**
     * Enters selection mode: the adapter shows selection, the cancel text replaces the share icon
     * and the delete/select-all bar appears. The toolbar_right branch of onClick reverses these
     * steps.
     */
    @Override
    protected void onShareClick() {
       super.onShareClick();
        adapter.setSelectable(true);
        adapter.notifyDataSetChanged();
        recyclerView.invalidate();

        toolbarRight.setVisibility(View.VISIBLE);
        toolbarShare.setVisibility(View.INVISIBLE);

        optLayout.setVisibility(View.VISIBLE);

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

        int id = v.getId();
        // Leaves selection mode; no record's select flag and no allSelected value is changed here.
        if (id == R.id.toolbar_right) {
            adapter.setSelectable(false);
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();

            toolbarRight.setVisibility(View.INVISIBLE);
            toolbarShare.setVisibility(View.VISIBLE);

            optLayout.setVisibility(View.INVISIBLE);

        } else if (id == R.id.tv_opt) {
            // Selected records are gathered first and deleted in a second pass, so the delete
            // calls and whatever their callbacks rebuild only run after the walk over weightDays
            // has ended.
            List<Weight>  select = new ArrayList();
            Iterator  it = weightDays.iterator();
            while (it.hasNext()) {
                WeightDayBean bean = (WeightDayBean) it.next();
                Iterator  it2 = bean.getWeightList().iterator();
                while (it2.hasNext()) {
                    Weight weight = (Weight) it2.next();
                    if(weight.isSelect()){
                        select.add(weight);
                    }
                }
            }

            Iterator it2 = select.iterator();
            while (it2.hasNext()) {
                Weight weight = (Weight) it2.next();
                // One call per record, and each success or failure callback calls queryWeight, so
                // deleting n records leads to n reloads.
                presenter.deleteWeight(weight);
            }


            adapter.setSelectable(false);
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();

            toolbarRight.setVisibility(View.INVISIBLE);
            toolbarShare.setVisibility(View.VISIBLE);
            optLayout.setVisibility(View.INVISIBLE);
            // Resetting here makes the next select-all press select everything again.
            allSelected = false;
            selectAllButton.setText(getString(R.string.select_all));


            
        }else if (id == R.id.tv_opt2) {

            // Every record is set to the opposite of the current allSelected; the flag itself is
            // flipped only at the end.
            if (!allSelected) {
                Iterator it = weightDays.iterator();
                while (it.hasNext()) {
                    WeightDayBean bean = (WeightDayBean) it.next();
                    Iterator it2 = bean.getWeightList().iterator();
                    while (it2.hasNext()) {
                        Weight weight = (Weight) it2.next();
                        weight.setSelect(true);
                    }
                }

                 selectAllButton.setText(getString(R.string.app_cancel_choose_all));

            } else {

                Iterator it = weightDays.iterator();
                while (it.hasNext()) {
                    WeightDayBean bean = (WeightDayBean) it.next();
                    Iterator it2 = bean.getWeightList().iterator();
                    while (it2.hasNext()) {
                        Weight weight = (Weight) it2.next();
                        weight.setSelect(false);
                    }
                }
                 selectAllButton.setText(getString(R.string.select_all));
            }
            adapter.notifyDataSetChanged();
            allSelected = !allSelected;
        }
    }



    @Override
    public void onResponseWeight(List list) {
        // A null or empty list clears the rows and shows the no-data layout instead.
        if (list != null && list.size() > 0) {

            weightDays.clear();
            groupedWeights = new LinkedHashMap();

            // group the records by day, newest first
            for (int i = list.size()-1; i >=0; i--) {
                Weight weight  = (Weight)list.get(i);
                  // The date text is parsed with the "yyyy-MM-dd" pattern and cut down to
                  // start-of-day millis, so all records of one day share a key.
                  Calendar calendar = DateUtils.parseCalendar(weight.getDateTimes(), "yyyy-MM-dd");
                  Long key = DateUtils.startOfDayMillis(calendar);
                  List subList = (List) groupedWeights.get(key);
                  if (subList == null) {
                      subList = new ArrayList();
                  }
                  subList.add(weight);
                  // Putting an existing key again keeps its first position in the LinkedHashMap.
                  // Example: list [A, B, C] with A and B on one day and C on another is visited as
                  // C, B, A, giving {C's day: [C], A's day: [B, A]}.
                  groupedWeights.put(key, subList);
                              }

            Iterator  entries = groupedWeights.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                List subList = (List) entry.getValue();
                Long key = (Long) entry.getKey();
                // Each map entry becomes one row, with the day key passed to setT.
                WeightDayBean bean = new WeightDayBean();
                bean.setT(key);
                bean.setWeightList(subList);
                weightDays.add(bean);
            }

            this.adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.INVISIBLE);

        } else {
            weightDays.clear();
            this.adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.VISIBLE);
        }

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
        // Reloads so that the rows drop the deleted record.
        presenter.queryWeight();
    }

    @Override
    public void onDeleteWeightFail() {
        // Also reloads on failure, so the rows match the stored data either way.
        presenter.queryWeight();
    }

    @Override
    public void onResponseWeightPlan(List weightPlanList, List scheduledWeights) {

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
