/*
 * Syncs weight records and weight-loss plans with the server and stores them in the local
 * database. The upload, delete and end calls touch only the server, and the save, update and
 * delete-local calls touch only the database, so keeping the two in step is up to the caller.
 * Weights go to the server as integers scaled by 1000, and times are multiplied by 1000 as longs.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.WeightContract;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightModel extends BluetoothDataModel implements WeightContract {
    public WeightModel(Context context) {
        super(context);
    }

    @Override
    public Flowable uploadWeight(Weight weight) {
        JSONObject json = new JSONObject();
        try {
            // The cast truncates rather than rounds: 65.4327 becomes 65432.
            json.put("weight", (int) (weight.getWeight() * 1000));
            // Multiplying by 1000L makes the product a long, so a large timestamp cannot overflow
            // int here.
            json.put("recordTime", weight.getTimestamp() * 1000L); // 测量日期
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so the body may lack fields and is still posted.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().uploadWeight(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public List queryWeightPlan() {
        // Reads only the current uid's plans from the local table.
        return getDatabase().weightPlanDao().getAll(UserOperationManager.get().getUid());
    }

    @Override
    public Flowable uploadWeightPlan(WeightPlan weightPlan) {
        JSONObject json = new JSONObject();
        try {
            json.put("startTime", weightPlan.getStartTime() * 1000L);
            json.put("endTime", weightPlan.getEndTime() * 1000L);
            json.put("weight", (int) (weightPlan.getWeight() * 1000));
            json.put("targetWeight", (int) (weightPlan.getTargetWeight() * 1000));
            // planTime is divided by 7 before it is sent; for example, 28 becomes 4.
            json.put("planTime", weightPlan.getPlanTime() / 7);
            json.put("consumeCal", weightPlan.getConsumeCal());
            json.put("intakeCal", weightPlan.getIntakeCal());
            json.put("recommendedExercise", weightPlan.getRecommendedExercise());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().uploadWeightPlan(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable deleteWeight(Weight mWeight) {
        JSONObject mObject = new JSONObject();
        try {
            // The record is identified by its server-side id (getSId). Removing the local row is a
            // separate step, done by deleteLocalWeight.
            mObject.put("id", mWeight.getSId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().deleteWeight(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable endWeightPlan(WeightPlan weightPlan) {
        JSONObject json = new JSONObject();
        try {
            // The plan is ended by its server-side id. The local plan row stays unchanged until
            // updateWeightPlan is called.
            json.put("planId", weightPlan.getSId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().endWeightPlan(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public void saveWeightPlan(WeightPlan weightPlan) {
        getDatabase().weightPlanDao().insert(weightPlan);
    }

    @Override
    public void updateWeightPlan(WeightPlan weightPlan) {
        getDatabase().weightPlanDao().update(weightPlan);
    }

    @Override
    public void saveWeight(Weight weight) {
        getDatabase().weightDao().insert(weight);
    }

    @Override
    public void deleteLocalWeight(Weight weight) {
        getDatabase().weightDao().delete(weight);
    }
}
