/*
 * Keeps weight records and weight plans in the local database and sends them to the remote API.
 * Local methods call the weight and plan DAOs directly. Remote methods build a UTF-8 JSON body,
 * attach the logged-in user's token from UserOperationManager and pass the API Flowable through
 * RxSchedulers.ioToMainThread. Local and remote deletes are separate calls, so callers decide
 * whether to make one or both.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.HealthCloudApi;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightRepository extends ApiServiceBase implements HealthCloudApi {

  public WeightRepository(Context context) {
    super(context);
  }

  /**
   * Removes only the local row; the server copy is handled by deleteWeight.
   */
  @Override public void deleteLocalWeight(Weight weight) {
    getDatabase().weightDao().delete(weight);
  }

  @Override public Flowable deleteWeight(Weight weight) {
    JSONObject jsonObject = new JSONObject();
    try {
      // The remote record is identified by the weight's SId value.
      jsonObject.put("id", weight.getSId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().deleteWeight(UserOperationManager.get().getToken(), body)
        .compose(RxSchedulers.ioToMainThread());
  }

  @Override public Flowable endWeightPlan(WeightPlan weightPlan) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("planId", weightPlan.getSId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().endWeightPlan(UserOperationManager.get().getToken(), body)
        .compose(RxSchedulers.ioToMainThread());
  }

  @Override public List queryWeightPlan() {
    return getDatabase().weightPlanDao().getAll(UserOperationManager.get().getUid());
  }

  @Override public void saveWeight(Weight mWeight) {
    getDatabase().weightDao().insert(mWeight);
  }

  @Override public void saveWeightPlan(WeightPlan weightPlan) {
    getDatabase().weightPlanDao().insert(weightPlan);
  }

  @Override public void updateWeightPlan(WeightPlan weightPlan) {
    getDatabase().weightPlanDao().update(weightPlan);
  }

  @Override public Flowable uploadWeight(Weight weight) {
    JSONObject jsonObject = new JSONObject();
    try {
      // The weight is scaled by 1000 and truncated to an int, so 70.5 becomes 70500. The stored
      // timestamp is multiplied by 1000 before sending, so 1000 becomes 1000000.
      jsonObject.put("weight", (int) (weight.getWeight() * 1000));
      jsonObject.put("recordTime", weight.getTimestamp() * 1000L);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().uploadWeight(UserOperationManager.get().getToken(), body)
        .compose(RxSchedulers.ioToMainThread());
  }

  @Override public Flowable uploadWeightPlan(WeightPlan weightPlan) {
    JSONObject jsonObject = new JSONObject();
    try {
      // Start and end times are multiplied by 1000 like the weight timestamp. Both weights are
      // scaled by 1000 and truncated, so 65.25 is sent as 65250.
      jsonObject.put("startTime", weightPlan.getStartTime() * 1000L);
      jsonObject.put("endTime", weightPlan.getEndTime() * 1000L);
      jsonObject.put("weight", (int) (weightPlan.getWeight() * 1000L));
      jsonObject.put("targetWeight", (int) (weightPlan.getTargetWeight() * 1000));
      // If planTime is an integer type the division truncates, so 30 is sent as 4.
      jsonObject.put("planTime", weightPlan.getPlanTime() / 7);
      jsonObject.put("consumeCal", weightPlan.getConsumeCal());
      jsonObject.put("intakeCal", weightPlan.getIntakeCal());
      jsonObject.put("recommendedExercise", weightPlan.getRecommendedExercise());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().uploadWeightPlan(UserOperationManager.get().getToken(), body)
        .compose(RxSchedulers.ioToMainThread());
  }
}
