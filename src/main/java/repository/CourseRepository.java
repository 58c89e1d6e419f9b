package repository;

import android.content.Context;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseFilter;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.AddCoursePlanRequest;
import com.cylalia.lib_core.http.bean.CourseHistoryPlan;
import com.cylalia.lib_core.http.bean.PlanContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.contract.WearDataApi;
import app.repository.ApiServiceBase;
import io.reactivex.Flowable;

/**
 * Courses and weekly plans: the course home, searches, course and action details, the 21-day
 * plan and free training, all with the user's token and a JSON body.
 */
public class CourseRepository extends ApiServiceBase implements WearDataApi {

    public CourseRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity<CourseResult>> queryCourseHome() {
        return getApi2().queryCourseHome(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity<CourseSearchResult>> queryCourseByExample(CourseFilter courseFilter) {
        return getApi2().queryCourseByExample(token(), gson(courseFilter));
    }

    @Override
    public Flowable<BaseEntity<CourseSearchResult>> queryAllCourse() {
        return getApi2().queryAllCourse(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity<CourseHistoryPlan>> queryCoursePlanHistory() {
        return getApi2().queryHistoryPlan2(token(), json(new JSONObject()));
    }

    @Override
    public Flowable<BaseEntity> addCoursePlan(AddCoursePlanRequest planRequest) {
        return getApi2().addCoursePlan(token(), gson(planRequest));
    }

    @Override
    public Flowable<BaseEntity> reviseCoursePlan(AddCoursePlanRequest planRequest) {
        return getApi2().reviseCoursePlan(token(), gson(planRequest));
    }

    @Override
    public Flowable<BaseEntity> endPlan(int planId) {
        return getApi2().endCoursePlan(token(), json(object("planId", planId)));
    }

    @Override
    public Flowable<BaseEntity<PlanInfo>> queryPlanInfo(int planId) {
        return getApi2().queryCourseInfo(token(), json(object("planId", planId)));
    }

    @Override
    public Flowable<BaseEntity<WarmUpDetail>> queryAction(int id) {
        return getApi2().queryAction(token(), json(object("actionId", id)));
    }

    @Override
    public Flowable<BaseEntity<ActionList>> queryActionList(ActionRequest request) {
        return getApi2().queryActionList(token(), gson(request));
    }

    /**
     * The exercise records of one course between two times.
     */
    @Override
    public Flowable<BaseEntity<List<PlanContent>>> queryCourseExercise(int id, long start, long end) {
        JSONObject object = object("courseId", id);
        try {
            object.put("startTime", start);
            object.put("endTime", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi2().queryHistoryPlanInfo2(token(), json(object));
    }

    @Override
    public Flowable<BaseEntity<CourseData>> queryCourse(int id) {
        return getApi2().queryCourse(token(), json(object("courseId", id)));
    }

    /**
     * A free-training course generated from the filter.
     */
    @Override
    public Flowable<BaseEntity<CourseData>> reviseFreeTrain(CourseFilter freeTrainRequest) {
        return getApi2().queryFreeTrain(token(), gson(freeTrainRequest));
    }
}
