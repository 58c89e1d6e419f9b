package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanExtra;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.contract.HealthServiceApi;
import io.reactivex.Flowable;

/**
 * Training plans of the discover page: the current plan, its details and history, joining,
 * changing the reminder time and ending a plan, with the courses, actions and music they use.
 */
public class PlanRepository extends ApiServiceBase implements HealthServiceApi {

    public PlanRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity<CourseData>> queryCourse(int type) {
        return getApi2().queryCourse(token(), json(object("courseId", type)));
    }

    @Override
    public Flowable<BaseEntity<List<PlanDetail>>> queryCurrentPlan() {
        return getApi2().queryCurrentPlan(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity<WarmUpDetail>> queryAction(int actionId) {
        return getApi2().queryAction(token(), json(object("actionId", actionId)));
    }

    @Override
    public Flowable<BaseEntity<PlanDetail>> queryPlanInfo(int courseId) {
        return getApi2().queryPlanInfo(token(), json(object("foundId", courseId)));
    }

    @Override
    public Flowable<BaseEntity<PlanDetail>> queryHistoryPlanInfo(int historyPlanId) {
        return getApi2().queryHistoryPlanInfo(token(), json(object("planId", historyPlanId)));
    }

    @Override
    public Flowable<BaseEntity<HistoryPlan>> queryPlanHistory() {
        return getApi2().queryHistoryPlan(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity> joinPlan(JoinPlanRequest joinPlanRequest) {
        return getApi2().joinPlan(token(), gson(joinPlanRequest));
    }

    @Override
    public Flowable<BaseEntity> updatePlanTime(int planId, long time) {
        JSONObject object = object("planId", planId);
        try {
            object.put("noticeTime", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi2().updatePlanTime(token(), json(object));
    }

    @Override
    public Flowable<BaseEntity> endPlan(int planId) {
        return getApi2().endPlan(token(), json(object("planId", planId)));
    }

    @Override
    public Flowable<BaseEntity<List<PlanExtra>>> getExtras() {
        return getApi2().getExtras(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int musicId) {
        return getApi2().querySleepMusicInfo(token(), json(object("id", musicId)));
    }
}
