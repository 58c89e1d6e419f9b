/*
 * Relays course, training-plan and action requests from a HealthDataView9 view to a
 * CourseRepository, and routes each reply back to a matching view callback. Every public method
 * casts the inherited model to WearDataApi, composes RxSchedulers.ioToMainThread onto the returned
 * stream, and subscribes one private result handler and one private error handler. A result
 * handler forwards getData(), cast to the type its callback expects, only when the entity is
 * non-null and isSuccess is true. Every other outcome, including a stream error, calls the paired
 * fail callback. The inherited model, view and context fields are the only state, and every view
 * call is skipped while view is null.
 */
package com.cylalia.lib_core.mvp.presenter;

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
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;
import app.contract.WearDataApi;

import repository.CourseRepository;

import java.util.List;

/**
 * Callers start requests through the ServerApiCallback methods; results come back only through
 * HealthDataView9 callbacks, never as return values.
 */
public class CoursePresenter extends BluetoothDataPresenter implements ServerApiCallback {

    /**
     * Hands the view to the base presenter, which keeps it in the view field that every handler
     * reads and casts back to HealthDataView9.
     */
    public CoursePresenter(HealthDataView9 view) {
        super(view);
    }

    /**
     * Supplies the model that every request method casts to WearDataApi: a CourseRepository built
     * from the inherited context.
     */
    @Override
    protected WearDataApi createModel() {
        return new CourseRepository(context);
    }

    @Override
    public void addCoursePlan(AddCoursePlanRequest request) {
        // Every request method follows this chain: fetch the observable from the repository,
        // compose ioToMainThread, subscribe a result handler and an error handler, and pass the
        // subscription to addDisposable. Adding a request means writing this chain, its handler
        // pair and its view callbacks together.
        addDisposable(((WearDataApi) model).addCoursePlan(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onAddPlanResult(entity),
                        e -> onAddPlanError(e))
        );
    }

    @Override
    public void endPlan(int planId) {
        // Ending a plan reports only success or failure; no data from the entity reaches the view.
        addDisposable(((WearDataApi) model).endPlan(planId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onEndPlanResult(entity),
                        e -> onEndPlanError(e))
        );
    }

    @Override
    public void queryAction(int actionId) {
        // The reply is expected to carry a WarmUpDetail for the action identified by actionId.
        addDisposable(((WearDataApi) model).queryAction(actionId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onActionDataResult(entity),
                        e -> onActionDataError(e))
        );
    }

    @Override
    public void queryActionList(ActionRequest request) {
        // The request object goes to the repository as given; the reply is expected to wrap an
        // ActionList.
        addDisposable(((WearDataApi) model).queryActionList(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onActionListResult(entity),
                        e -> onActionListError(e))
        );
    }

    @Override
    public void queryAllCourse() {
        // Shares its view callbacks with queryCourseByExample, so a view that issues both cannot
        // tell from onResponseCourseSearch which request answered.
        addDisposable(((WearDataApi) model).queryAllCourse()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onCourseSearchResult(entity),
                        e -> onCourseSearchError(e))
        );
    }

    @Override
    public void queryCourse(int courseId) {
        // A failure here calls onResponseCourseFail, which is separate from the
        // onResponseCourseInfoFail used for plan info.
        addDisposable(((WearDataApi) model).queryCourse(courseId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onCourseInfoResult(entity),
                        e -> onCourseInfoError(e))
        );
    }

    @Override
    public void queryCourseByExample(CourseFilter filter) {
        addDisposable(((WearDataApi) model).queryCourseByExample(filter)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onCourseFilterResult(entity),
                        e -> onCourseFilterError(e))
        );
    }

    @Override
    public void queryCourseExercise(int courseId, long startTime, long endTime) {
        // Both times go to the repository unchanged, and a successful reply reaches the view as a
        // raw List.
        addDisposable(((WearDataApi) model).queryCourseExercise(courseId,startTime,endTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onCourseExerciseResult(entity),
                        e -> onCourseExerciseError(e))
        );
    }

    @Override
    public void queryCourseHome() {
        // Home data arrives as a CourseResult; this is the only request that feeds
        // onResponseCourseData.
        addDisposable(((WearDataApi) model).queryCourseHome()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onCourseDataResult(entity),
                        e -> onCourseDataError(e))
        );
    }

    @Override
    public void queryCoursePlanHistory() {
        // The handler unwraps the CourseHistoryPlan and passes only its list to the view.
        addDisposable(((WearDataApi) model).queryCoursePlanHistory()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPlanListResult(entity),
                        e -> onPlanListError(e))
        );
    }

    @Override
    public void queryPlanInfo(int planId) {
        // Results go to onResponseCourseInfoSuccess and onResponseCourseInfoFail, not to the
        // onResponseCourseInfo callback that queryCourse uses.
        addDisposable(((WearDataApi) model).queryPlanInfo(planId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPlanInfoResult(entity),
                        e -> onPlanInfoError(e))
        );
    }

    @Override
    public void reviseCoursePlan(AddCoursePlanRequest request) {
        // Takes the same AddCoursePlanRequest type as addCoursePlan but reports through the revise
        // callbacks.
        addDisposable(((WearDataApi) model).reviseCoursePlan(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onRevisePlanResult(entity),
                        e -> onRevisePlanError(e))
        );
    }

    @Override
    public void reviseFreeTrain(CourseFilter filter) {
        // Sends a CourseFilter, as queryCourseByExample does, yet the reply is treated as a single
        // CourseData for the free-train callbacks.
        addDisposable(((WearDataApi) model).reviseFreeTrain(filter)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onFreeTrainInfoResult(entity),
                        e -> onFreeTrainInfoError(e))
        );
    }

    /**
     * Every result handler has this shape: a null entity, or one whose isSuccess is false, takes
     * the fail callback; otherwise getData() is cast and forwarded. For example, a reply with
     * isSuccess false and a populated data field still ends in onResponseActionListFail.
     */
    private void onActionListResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            // With a null view the reply is dropped; nothing is kept for later delivery.
            if (view != null){
                ((HealthDataView9) view).onResponseActionListData((ActionList) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseActionListFail();
            }
        }
    }

    /**
     * A stream error ends in the same callback as a server-side failure, so the view cannot tell
     * the two apart.
     */
    private void onActionListError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseActionListFail();
        }
    }

    private void onCourseSearchResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseCourseSearch((CourseSearchResult) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseSearchFail();
            }
        }
    }

    private void onCourseSearchError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseCourseSearchFail();
        }
    }

    private void onCourseInfoResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseCourseInfo((CourseData) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseFail();
            }
        }
    }

    private void onCourseInfoError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseCourseFail();
        }
    }

    /**
     * Behaves the same as onCourseSearchResult, because the filter query reuses the search
     * callbacks.
     */
    private void onCourseFilterResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseCourseSearch((CourseSearchResult) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseSearchFail();
            }
        }
    }

    private void onCourseFilterError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseCourseSearchFail();
        }
    }

    private void onCourseExerciseResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            // The cast is to a raw List, so element types are not checked here; a wrong element
            // type surfaces only where the view reads the elements.
            if (view != null){
                ((HealthDataView9) view).onResponseCourseExercise((List) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseExerciseFail();
            }
        }
    }

    private void onCourseExerciseError(Throwable e){
        // Logs the bare message under the tag "hq", while the plan handlers below add the prefix
        // "throwable = ".
        Logger.logInfo("hq", e.getMessage());
        if (view != null){
            ((HealthDataView9) view).onResponseCourseExerciseFail();
        }
    }

    private void onCourseDataResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseCourseData((CourseResult) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseDataFail();
            }
        }
    }

    private void onCourseDataError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseCourseDataFail();
        }
    }

    private void onPlanListResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                // Only the getList() result of this wrapper reaches onResponsePlanListSuccess.
                CourseHistoryPlan coursePlanList = (CourseHistoryPlan) entity.getData();
                List list = coursePlanList.getList();
                ((HealthDataView9) view).onResponsePlanListSuccess(list);
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponsePlanListFail();
            }
        }
    }

    private void onPlanListError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponsePlanListFail();
        }
    }

    private void onPlanInfoResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                PlanInfo planInfo = (PlanInfo) entity.getData();
                ((HealthDataView9) view).onResponseCourseInfoSuccess(planInfo);
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseCourseInfoFail();
            }
        }
    }

    private void onPlanInfoError(Throwable e){
        // If e.getMessage() is null, string concatenation logs "throwable = null".
        Logger.logInfo("hq", "throwable = " + e.getMessage());
        if (view != null){
            ((HealthDataView9) view).onResponseCourseInfoFail();
        }
    }

    /**
     * Success carries no payload; the view learns only that the revision was accepted.
     */
    private void onRevisePlanResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseReviseCoursePlanSuccess();
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseReviseCoursePlanFail();
            }
        }
    }

    private void onRevisePlanError(Throwable e){
        Logger.logInfo("hq", "throwable = " + e.getMessage());
        if (view != null){
            ((HealthDataView9) view).onResponseReviseCoursePlanFail();
        }
    }

    /**
     * The data is cast to CourseData, the same type queryCourse returns, but it goes to the
     * free-train callbacks.
     */
    private void onFreeTrainInfoResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseFreeTrainInfo((CourseData) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseFreeTrainFail();
            }
        }
    }

    private void onFreeTrainInfoError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseFreeTrainFail();
        }
    }

    private void onAddPlanResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseAddCoursePlanSuccess();
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseAddCoursePlanFail();
            }
        }
    }

    private void onAddPlanError(Throwable e){
        Logger.logInfo("hq", "throwable = " + e.getMessage());
        if (view != null){
            ((HealthDataView9) view).onResponseAddCoursePlanFail();
        }
    }

    private void onEndPlanResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseEndPlanSuccess();
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseEndPlanFail();
            }
        }
    }

    private void onEndPlanError(Throwable e){
        Logger.logInfo("hq", "throwable = " + e.getMessage());
        if (view != null){
            ((HealthDataView9) view).onResponseEndPlanFail();
        }
    }

    /**
     * The action detail is cast to WarmUpDetail; any other type throws ClassCastException inside
     * the subscriber.
     */
    private void onActionDataResult(BaseEntity entity){
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((HealthDataView9) view).onResponseActionData((WarmUpDetail) entity.getData());
            }
        }else {
            if (view != null){
                ((HealthDataView9) view).onResponseActionFail();
            }
        }
    }

    private void onActionDataError(Throwable e){
        if (view != null){
            ((HealthDataView9) view).onResponseActionFail();
        }
    }
}
