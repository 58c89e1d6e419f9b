/*
 * Runs plan-related server calls for a WearView2. Each public method gets an Rx stream from the
 * HealthServiceApi model, composes it with RxSchedulers.ioToMainThread, passes the Disposable to
 * addDisposable and routes the results to a private pair of success and error handlers. A success
 * handler treats a null entity, or isSuccess false, as failure; otherwise it hands getData to the
 * matching view method, mostly after casting it to that method's type. Error handlers call the
 * matching fail method. Every view call here is guarded by a null check on view, so a result that
 * arrives with no view is dropped.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthServiceApi;
import app.contract.SyncCallbackApi;
import app.contract.WearView2;
import app.repository.PlanRepository;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.util.List;

public class PlanPresenter extends BluetoothDataPresenter implements SyncCallbackApi {
    /**
     * Every handler below casts view to WearView2, so the view given here must implement it.
     */
    public PlanPresenter(WearView2 view) {
        super(view);
    }
    @Override
    protected HealthServiceApi createModel() {
        // PlanRepository is the model behind every call, cast to HealthServiceApi at each use.
        return new PlanRepository(context);
    }

    /************************************** 查询计划接口 *********************************************/

    /**
     * 正在进行中的计划
     */
    @Override
    public void queryCurrentPlan() {
        // Each call starts a separate subscription, so calling twice gives two requests and two
        // view callbacks.
        addDisposable(((HealthServiceApi) model).queryCurrentPlan().compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleCurrentPlan, this::handleCurrentPlanError));
    }

    private void handleCurrentPlan(BaseEntity baseEntity) {
        // The entity check comes before the view check, so a failed response still reaches
        // onResponseCurrentPlanFail whenever a view is attached.
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                // A raw List cast does not check element types, so whatever the payload list holds
                // is passed to the view.
                List list = (List) baseEntity.getData();
                ((WearView2) view).onResponseCurrentPlanData(list);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseCurrentPlanFail();
            }
        }
    }

    private void handleCurrentPlanError(Throwable throwable) {
        // Only this handler, handleHistoryPlanInfoError and handleJoinPlanError log the throwable,
        // all under the tag hq.
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((WearView2) view).onResponseCurrentPlanFail();
        }
    }

    /**
     * 查询我的计划历史记录
     */
    @Override
    public void queryPlanHistory() {
        addDisposable(((HealthServiceApi) model).queryPlanHistory().compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handlePlanHistory, this::handlePlanHistoryError));
    }

    private void handlePlanHistory(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                // History arrives as a single HistoryPlan object, not as a list.
                HistoryPlan obj = (HistoryPlan) baseEntity.getData();
                ((WearView2) view).onResponsePlanHistoryData(obj);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponsePlanHistoryFail();
            }
        }
    }

    private void handlePlanHistoryError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponsePlanHistoryFail();
        }
    }

    @Override
    public void queryHistoryPlanInfo(int planId) {
        // Uses a different model call and different view callbacks from queryPlanInfo, so the two
        // detail requests report through separate success and fail events.
        addDisposable(((HealthServiceApi) model).queryHistoryPlanInfo(planId).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleHistoryPlanInfo, this::handleHistoryPlanInfoError));
    }

    private void handleHistoryPlanInfo(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                // Both this handler and handlePlanInfo cast the payload to PlanDetail; they differ
                // only in which view method receives it.
                PlanDetail obj = (PlanDetail) baseEntity.getData();
                ((WearView2) view).onResponseHistoryPlanInfoData(obj);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseHistoryPlanInfoFail();
            }
        }
    }

    private void handleHistoryPlanInfoError(Throwable throwable) {
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((WearView2) view).onResponseHistoryPlanInfoFail();
        }
    }

    /**
     * 查询计划详细信息
     * @param planId 计划ID
     */
    @Override
    public void queryPlanInfo(int planId) {
        addDisposable(((HealthServiceApi) model).queryPlanInfo(planId).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handlePlanInfo, this::handlePlanInfoError));
    }

    private void handlePlanInfo(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                PlanDetail obj = (PlanDetail) baseEntity.getData();
                ((WearView2) view).onResponsePlanInfoData(obj);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponsePlanInfoFail();
            }
        }
    }

    private void handlePlanInfoError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponsePlanInfoFail();
        }
    }

    @Override
    public void querySleepMusicInfo(int cueId) {
        // cueId is passed unchanged to the model, and the success payload is read as a
        // SleepMusicInfo.
        addDisposable(((HealthServiceApi) model).querySleepMusicInfo(cueId).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleMusicInfo, this::handleMusicInfoError));
    }

    private void handleMusicInfo(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                SleepMusicInfo obj = (SleepMusicInfo) baseEntity.getData();
                ((WearView2) view).onResponseMusicInfoData(obj);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseMusicInfoFail();
            }
        }
    }

    private void handleMusicInfoError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponseMusicInfoFail();
        }
    }

    @Override
    public void updatePlanTime(int cueId, long duration) {
        // cueId and duration go to the model unchanged; the view gets no payload back, only
        // success or fail.
        addDisposable(((HealthServiceApi) model).updatePlanTime(cueId, duration).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handlePlanTime, this::handlePlanTimeError));
    }

    private void handlePlanTime(BaseEntity baseEntity) {
        // Any data in a successful response is ignored; only the outcome is reported.
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                ((WearView2) view).onResponsePlanTimeSuccess();
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponsePlanTimeFail();
            }
        }
    }

    private void handlePlanTimeError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponsePlanTimeFail();
        }
    }

    @Override
    public void endPlan(int cueId) {
        // As with updatePlanTime, the view learns only whether ending the plan succeeded.
        addDisposable(((HealthServiceApi) model).endPlan(cueId).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleEndPlan, this::handleEndPlanError));
    }

    private void handleEndPlan(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                ((WearView2) view).onResponseEndPlanSuccess();
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseEndPlanFail();
            }
        }
    }

    private void handleEndPlanError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponseEndPlanFail();
        }
    }

    @Override
    public void getExtras() {
        addDisposable(((HealthServiceApi) model).getExtras().compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handlePlanExtras, this::handlePlanExtrasError));
    }

    private void handlePlanExtras(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                // The extras payload is a raw List, passed through without checking its elements.
                List list = (List) baseEntity.getData();
                ((WearView2) view).onResponsePlanExtraData(list);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponsePlanExtraFail();
            }
        }
    }

    private void handlePlanExtrasError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponsePlanExtraFail();
        }
    }

    /*************************************** 加入计划接口 *******************************************/

    @Override
    public void joinPlan(JoinPlanRequest param) {
        addDisposable(((HealthServiceApi) model).joinPlan(param).compose(RxSchedulers.ioToMainThread()).subscribe(
                this::handleJoinPlan, this::handleJoinPlanError));
    }

    private void handleJoinPlan(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            // The payload is logged before its type is checked, so unexpected shapes still show up
            // in the log.
            Object o = baseEntity.getData();
            Logger.logInfo("hq", "obj = " + o);
            // A Double payload is truncated by intValue, so 4.0 gives 4 and 2.9 gives 2. Any other
            // payload, null included, still counts as a join success and reports 1.
            if (o instanceof Double) {
                if (view != null) {
                    Double number = (Double) o;
                    int result = number.intValue();
                    ((WearView2) view).onResponseJoinPlanSuccess(result);
                }
            } else {
                if (view != null) {
                    ((WearView2) view).onResponseJoinPlanSuccess(1);
                }
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseJoinPlanFail();
            }
        }
    }

    private void handleJoinPlanError(Throwable throwable) {
        Logger.logInfo("hq", "throwable = " + throwable.getMessage());
        if (view != null) {
            ((WearView2) view).onResponseJoinPlanFail();
        }
    }

    @Override
    public void queryAction(int id, int total, boolean lastSuccess) {
        // Only id goes to the model. total and lastSuccess are captured by the lambda and handed
        // to the view unchanged, along with the result.
        addDisposable(((HealthServiceApi) model).queryAction(id).compose(RxSchedulers.ioToMainThread()).subscribe(
                res -> this.handleAction(total, lastSuccess, res), this::handleActionError));
    }

    private void handleAction(int total, boolean lastSuccess, BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                // The success payload is read as a WarmUpDetail and passed with the caller's total
                // and lastSuccess.
                WarmUpDetail data = (WarmUpDetail) baseEntity.getData();
                ((WearView2) view).onResponseActionData(data, total, lastSuccess);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseActionFail();
            }
        }
    }

    private void handleActionError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponseActionFail();
        }
    }

    @Override
    public void queryCourse(int cueId, int total, boolean lastSuccess) {
        // Same pattern as queryAction: cueId goes to the model, and total and lastSuccess ride
        // along in the lambda.
        addDisposable(((HealthServiceApi) model).queryCourse(cueId).compose(RxSchedulers.ioToMainThread()).subscribe(
                res -> this.handleCourse(total, lastSuccess, res), this::handleCourseError));
    }

    private void handleCourse(int total, boolean lastSuccess, BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.isSuccess()) {
            if (view != null) {
                CourseData obj = (CourseData) baseEntity.getData();
                ((WearView2) view).onResponseCourseData(obj, total, lastSuccess);
            }
        } else {
            if (view != null) {
                ((WearView2) view).onResponseCourseFail();
            }
        }
    }

    /**
     * The error path does not receive total or lastSuccess, so the view gets onResponseCourseFail
     * with no context.
     */
    private void handleCourseError(Throwable throwable) {
        if (view != null) {
            ((WearView2) view).onResponseCourseFail();
        }
    }

}
