/*
 * Requests each kind of discover-page content through the SyncRepository and forwards each outcome
 * to a HealthDataView3. Every public query follows the same path. The model's observable is
 * composed with RxSchedulers.ioToMainThread, the subscription is registered through addDisposable,
 * and a private pair of handlers, one for the result and one for the error, ends it. Result
 * handlers treat a null entity and an entity whose isSuccess is false alike as failure. Every view
 * call is skipped when view is null.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverRequest;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTabBean;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataView3;
import app.contract.SyncRepository;
import app.contract.WearPresenter;

import app.repository.DiscoverRepository;

import java.util.ArrayList;

/**
 * The view, model, context and addDisposable used below come from BluetoothDataPresenter. The
 * casts of model to SyncRepository rely on createModel returning a DiscoverRepository.
 */
public class DiscoverDataPresenter extends BluetoothDataPresenter implements WearPresenter {

    public DiscoverDataPresenter(HealthDataView3 queryView) {
        super(queryView);
    }

    @Override
    protected SyncRepository createModel() {
        return new DiscoverRepository(context);
    }

    /**
     * Each call adds a new subscription and does not cancel earlier ones, so overlapping calls can
     * each reach the view in the order their responses finish.
     */
    @Override
    public void queryDiscoverIndex() {
        addDisposable(((SyncRepository) model).queryDiscoverIndex()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDiscoverIndexResult, this::handleDiscoverIndexError)
        );
    }

    @Override
    public void queryDiscoverIndex2() {
        // Uses the model's second index query but ends in the same view callbacks as
        // queryDiscoverIndex, so the view cannot tell which of the two answered.
        addDisposable(((SyncRepository) model).queryDiscoverIndex2()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleDiscoverIndex2Result, this::handleDiscoverIndex2Error)
                );
    }

    /**
     * 处理发现页面首页数据结果
     * @param discoverIndexBeanBaseEntity
     */
    private void handleDiscoverIndexResult(BaseEntity<DiscoverIndex> discoverIndexBeanBaseEntity) {
        // A null entity and a non-success flag both count as failure. After that check the data is
        // passed on without its own null check.
        if (discoverIndexBeanBaseEntity == null || !discoverIndexBeanBaseEntity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseDiscoverIndexFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverIndex(discoverIndexBeanBaseEntity.getData());
        }
    }


    private void handleDiscoverIndexError(Throwable throwable) {
        // Only the two index error handlers log; they use the tag "hq" and the throwable's message
        // before reporting failure.
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverIndexFail();
        }
    }

    /**
     * Applies the same checks and the same view callbacks as handleDiscoverIndexResult, so the two
     * index queries look identical to the view.
     */
    private void handleDiscoverIndex2Result(BaseEntity<DiscoverIndex> discoverIndexBeanBaseEntity) {
        if (discoverIndexBeanBaseEntity == null || !discoverIndexBeanBaseEntity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseDiscoverIndexFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverIndex(discoverIndexBeanBaseEntity.getData());
        }
    }


    private void handleDiscoverIndex2Error(Throwable throwable) {
        Logger.logInfo("hq", throwable.getMessage());
        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverIndexFail();
        }
    }

    @Override
    public void queryDiscover(DiscoverRequest discoverRequest) {
        // The request object goes to the model unchanged; this presenter adds no fields and checks
        // none.
        addDisposable(((SyncRepository) model).queryDiscover(discoverRequest)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDiscoverResult, this::handleDiscoverError2)
        );
    }

    /**
     * 处理发现页面详情数据结果
     * @param discoverBeanBaseEntity
     */
    private void handleDiscoverResult(BaseEntity<DiscoverResponse> discoverBeanBaseEntity) {
        if (discoverBeanBaseEntity == null || !discoverBeanBaseEntity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseDiscoverFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverData(discoverBeanBaseEntity.getData());
        }
    }

    /**
     * A thrown error ends in the same fail callback as a non-success response, so the view sees
     * one failure signal for both.
     */
    private void handleDiscoverError2(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseDiscoverFail();
        }
    }

    @Override
    public void queryAction(int id) {
        // The id is passed through as given. No range or sign is checked here, so any validation
        // happens in the repository or on the server.
        addDisposable(((SyncRepository) model).queryAction(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleActionResult, this::handleActionError)
        );
    }

    /**
     * The action query yields a WarmUpDetail, which goes to onResponseActionData on success.
     */
    private void handleActionResult(BaseEntity<WarmUpDetail> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseActionFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseActionData(entity.getData());
        }
    }

    private void handleActionError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseActionFail();
        }
    }

    @Override
    public void queryActionList(ActionRequest actionRequest) {
        // The whole ActionRequest is forwarded; paging or filtering inside it is left to the
        // repository.
        addDisposable(((SyncRepository) model).queryActionList(actionRequest)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleActionListResult, this::handleActionListError)
        );
    }

    private void handleActionListResult(BaseEntity<ActionList> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseActionListFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseActionListData(entity.getData());
        }
    }

    private void handleActionListError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseActionListFail();
        }
    }

    @Override
    public void queryBreath(int id) {
        // Breath, sleep-music, plan, health-introduction and course queries below all take a
        // single id and follow the same success or fail pattern with their own callbacks.
        addDisposable(((SyncRepository) model).queryBreath(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleBreathResult, this::handleBreathError)
        );
    }

    /**
     * On success the DiscoverBreathInfo payload is handed over as it is; on failure only
     * onResponseBreathFail is called.
     */
    private void handleBreathResult(BaseEntity<DiscoverBreathInfo> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseBreathFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseBreathData(entity.getData());
        }
    }

    private void handleBreathError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseBreathFail();
        }
    }

    @Override
    public void querySleepMusicInfo(int id) {
        addDisposable(((SyncRepository) model).querySleepMusicInfo(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleMusicInfoResult, this::handleMusicInfoError)
        );
    }

    /**
     * Sleep-music results are reported only through the onResponseMusicInfo callbacks, whether the
     * entity fails or the stream errors.
     */
    private void handleMusicInfoResult(BaseEntity<SleepMusicInfo> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseMusicInfoFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseMusicInfoData(entity.getData());
        }
    }

    private void handleMusicInfoError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseMusicInfoFail();
        }
    }

    @Override
    public void queryPlanInfo(int id) {
        addDisposable(((SyncRepository) model).queryPlanInfo(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePlanInfoResult, this::handlePlanInfoError)
        );
    }

    /**
     * A non-success plan response and a stream error both end in onResponsePlanInfoFail.
     */
    private void handlePlanInfoResult(BaseEntity<PlanDetail> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponsePlanInfoFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponsePlanInfoData(entity.getData());
        }
    }

    private void handlePlanInfoError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponsePlanInfoFail();
        }
    }

    @Override
    public void queryHealthIntroduceInfo(int id) {
        addDisposable(((SyncRepository) model).queryHealthIntroduceInfo(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleHealthIntroduceResult, this::handleHealthIntroduceError)
        );
    }

    /**
     * On success the HealthIntroduceInfo payload goes to onResponseHealthIntroduceInfoData; every
     * failure goes to the matching fail callback.
     */
    private void handleHealthIntroduceResult(BaseEntity<HealthIntroduceInfo> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseHealthIntroduceInfoFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseHealthIntroduceInfoData(entity.getData());
        }
    }

    private void handleHealthIntroduceError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseHealthIntroduceInfoFail();
        }
    }


    @Override
    public void queryTab() {
        // Takes no arguments, so every call asks for the full tab list again.
        addDisposable(((SyncRepository) model).queryTab()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTabListResult, this::handleTabListError)
        );
    }

    /**
     * The entity is raw, so getData is cast to ArrayList for the view; the tab list payload must
     * therefore be a list.
     */
    private void handleTabListResult(BaseEntity entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseTabListFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseTabListData((ArrayList) entity.getData());
        }
    }

    private void handleTabListError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseTabListFail();
        }
    }

    @Override
    public void queryTabInfo(int id, int page) {
        // Both id and page reach the model as given; paging starts from whatever value the caller
        // uses.
        addDisposable(((SyncRepository) model).queryTabInfo(id, page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTabInfoResult, this::handleTabInfoError)
        );
    }

    /**
     * Only the list inside DiscoverTabBean is handed to the view, not the bean itself.
     */
    private void handleTabInfoResult(BaseEntity<DiscoverTabBean> entity) {
        if (entity == null || !entity.isSuccess()) {
            // Tab content failures reuse the tab-list fail callback, so the view gets the same
            // failure signal for both tab queries.
            if (view != null) {
                ((HealthDataView3) view).onResponseTabListFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseTabInfoData(entity.getData().getList());
        }
    }

    /**
     * Uses onResponseTabListFail as well, matching the failure path of handleTabInfoResult.
     */
    private void handleTabInfoError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseTabListFail();
        }
    }

    @Override
    public void queryCourseInfo(int id) {
        addDisposable(((SyncRepository) model).queryCourseInfo(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleCourseResult, this::handleCourseError)
        );
    }

    /**
     * Course data reaches the view through onResponseCourseInfo, and failures through
     * onResponseCourseFail.
     */
    private void handleCourseResult(BaseEntity<CourseData> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView3) view).onResponseCourseFail();
            }
            return;
        }

        if (view != null) {
            ((HealthDataView3) view).onResponseCourseInfo(entity.getData());
        }
    }

    private void handleCourseError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView3) view).onResponseCourseFail();
        }
    }
}
