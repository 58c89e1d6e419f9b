/*
 * Lets the user pick a new weight on a ruler and saves it as a Weight record. initSavedState reads
 * the unit preference and asks the presenter for existing records. onResponseWeight then sets the
 * ruler range, starts the ruler at the last record or the profile weight, and attaches the
 * listener that keeps the weight field up to date. The save button uploads a record built from
 * that field. Both upload callbacks write the weight into the cached user info, show the saved
 * toast and close the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.RulerView;

import app.contract.WearApiService;
import app.contract.DataResponseView;

import java.util.Date;
import java.util.List;

public class WeightInputActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {

    private static final String TAG = WeightInputActivity.class.getCanonicalName();

    private TextView weightValueView, unitView;
    private RulerView rulerView;
    private Button saveButton;

    /**
     * Kept in kilograms: in imperial mode, ruler values go through poundsToKilograms, and stored
     * values are turned into pounds only for display.
     */
    private float weight;
    boolean metric = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeightInputActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        weightValueView = findViewById(R.id.tv_weight_value);
        unitView = findViewById(R.id.tv_weight_unit);
        rulerView = findViewById(R.id.rv_weight);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_input;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        setToolbarTitle(getString(R.string.app_weight_add));

        // Must be read before queryWeight, since onResponseWeight branches on it.
        metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);


        if (metric) {
            unitView.setText(R.string.app_weight_unit);
        } else {
            unitView.setText(R.string.app_weight_unit2);
        }
        presenter.queryWeight();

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
        if (id == R.id.btn_save) {
            // The record gets the current user id, the formatted current date, a timestamp in
            // seconds (millis / 1000) and the weight field in kilograms.
            Weight weight = new Weight();
            weight.setMid(UserOperationManager.get().getUid());
            weight.setDateTimes(DateUtils.formatDate(new Date()));
            weight.setTimestamp(DateUtils.currentTimeMillis() / 1000);
            weight.setWeight(this.weight);
            presenter.uploadWeight(weight);

        }
    }

    @Override
    public void onResponseWeight(List list) {


        // ruler values are in tenths of the displayed unit
        if (metric) {
            // Metric range is 50 to 3000, i.e. 5.0 to 300.0 kg; imperial range is 110 to 6600,
            // i.e. 11.0 to 660.0 lb.
            rulerView.setMinValue(5 * 10);
            rulerView.setMaxValue(300 * 10);
        } else {
            rulerView.setMinValue(11 * 10);
            rulerView.setMaxValue(660 * 10);
        }

        if (list != null && list.size() > 0) {

            // Starts from the last element of the returned list.
            this.weight = ((Weight) list.get(list.size() - 1)).getWeight();
            if (metric) {
                rulerView.setCurrentValue((int) (this.weight * 10));
            } else {
                // The kilograms value becomes pounds, is rounded to one decimal, then multiplied
                // by ten and truncated to int for the ruler.
                rulerView.setCurrentValue((int) (AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(this.weight)) * 10));
            }
        } else {

            // With no records, falls back to the profile weight.
            this.weight = UserOperationManager.get().getWeight();
            if (metric) {
                rulerView.setCurrentValue((int) (this.weight * 10));
            } else {
                rulerView.setCurrentValue((int) (AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(this.weight)) * 10));
            }

        }

        if (metric) {
            weightValueView.setText(this.weight + "");

        } else {
            weightValueView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(this.weight)) + "");

        }


        rulerView.setScrollingListener(new RulerView.RulerScrollListener() {


            @Override
            public void onScrollingStarted(RulerView scrollView) {

            }

            @Override
            public void onScrollingFinished(RulerView scrollView) {

            }

            @Override
            public void onChanged(RulerView scrollView, Object oldValue, Object newValue) {

                if (metric) {
                    // newValue arrives as the String form of the integer ruler value. Example:
                    // "725" gives 72.5 kg, while in imperial mode "1600" gives 160.0 lb, which is
                    // then converted to kilograms.
                    weight = Integer.parseInt((String) newValue) / 10f;
                } else {
                    weight = AppUtils.poundsToKilograms(Integer.parseInt((String) newValue) / 10f);
                }

                // The label shows the ruler value in the displayed unit, without conversion.
                weightValueView.setText(Integer.parseInt((String) newValue) / 10f + "");
            }
        });
    }

    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        serverUserInfo.setWeight(weight);
        SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(serverUserInfo));
        showToast(getString(R.string.save_success));
        finish();

    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
        // Same steps as the success path: cache the weight, toast, and close.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        serverUserInfo.setWeight(weight);
        SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(serverUserInfo));
        showToast(getString(R.string.save_success));
        finish();

    }

    @Override
    public void onDeleteWeightSuccess() {


    }

    @Override
    public void onDeleteWeightFail() {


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
