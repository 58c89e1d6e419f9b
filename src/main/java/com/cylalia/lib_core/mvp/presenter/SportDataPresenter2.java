/*
 * Connects a HealthDataView2 to WearServiceApi calls for actions, courses, sleep music, saved
 * sport records, course uploads and music records, and also to local file I/O for temporary GPS
 * data. Each public method builds a Flowable, either from the repository that createModel supplies
 * or from a file read or write. It applies RxSchedulers.ioToMainThread, hands the subscription to
 * addDisposable, and turns the result into view callbacks, each guarded by a null check on the
 * view. saveTempGpsData writes a JSON string to a file, and getTempGpsData reads it back and
 * parses it into a TemporarilyGpsBean.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.UploadCourse;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MusicRecord;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataView2;
import app.contract.WearCallbackApi;
import app.contract.WearServiceApi;

import app.repository.SportDataRepository2;

import io.reactivex.Flowable;

import java.io.File;

public class SportDataPresenter2 extends BluetoothDataPresenter implements WearCallbackApi {

    /**
     * The simple class name serves as the log tag for course upload results.
     */
    private String tag = SportDataPresenter2.class.getSimpleName();

    public SportDataPresenter2(HealthDataView2 view) {
        super(view);
    }

    /**
     * Null or empty file content fails without parsing. Gson returns null for content that holds
     * no JSON value, such as whitespace only, and the second check catches that. A syntax error
     * thrown by fromJson inside this consumer is routed by RxJava's lambda subscriber to
     * handleTempGpsError.
     */
    private void handleTempGpsResponse(String gpsFileData) {
        if (TextUtils.isEmpty(gpsFileData)) {
            if (view != null) {
                ((HealthDataView2) view).onResponseSaveTempGpsDataFail();
            }
        } else {
            TemporarilyGpsBean tempData = new Gson().fromJson(gpsFileData, TemporarilyGpsBean.class);
            if (tempData == null) {
                if (view != null) {
                    ((HealthDataView2) view).onResponseSaveTempGpsDataFail();
                }
            } else {
                if (view != null) {
                    ((HealthDataView2) view).onResponseSaveTempGpsDataSuccess(tempData);
                }
            }
        }
    }

    private void handleTempGpsError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseSaveTempGpsDataFail();
        }
    }

    private void handleActionResponse(BaseEntity<WarmUpDetail> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView2) view).onResponseActionFail();
            }
        } else {
            if (view != null) {
                ((HealthDataView2) view).onResponseActionData(entity.getData());
            }
        }
    }

    private void handleActionError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseActionFail();
        }
    }

    private void handleCourseResponse(BaseEntity<CourseData> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView2) view).onResponseCourseFail();
            }
        } else {
            if (view != null) {
                ((HealthDataView2) view).onResponseCourseData(entity.getData());
            }
        }
    }

    private void handleCourseError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseCourseFail();
        }
    }

    private void handleMusicInfoResponse(BaseEntity<SleepMusicInfo> entity) {
        if (entity == null || !entity.isSuccess()) {
            if (view != null) {
                ((HealthDataView2) view).onResponseMusicInfoFail();
            }
        } else {
            if (view != null) {
                ((HealthDataView2) view).onResponseMusicInfoData(entity.getData());
            }
        }
    }

    private void handleMusicInfoError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseMusicInfoFail();
        }
    }

    /**
     * The repository emits the saved SportDetailData itself rather than a BaseEntity, so there is
     * no isSuccess check: any emission counts as saved.
     */
    private void handleSaveSportResponse(SportDetailData data) {
        if (view != null) {
            ((HealthDataView2) view).onResponseSaveSuccess(data);
        }
    }

    private void handleSaveSportError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseSaveFail();
        }
    }

    /**
     * The server's Double result is truncated toward zero for the view, so 12.9 becomes 12. The
     * logging sits inside the view check, so nothing is logged when the view is null.
     */
    private void handleUploadCourseResponse(BaseEntity<Double> entity) {
        if (view != null) {
            if (entity != null && entity.isSuccess()) {
                Logger.logInfo(tag, "success");
                double d = entity.getData();
                ((HealthDataView2) view).onUploadCourseSuccess((int) d);
            } else {
                Logger.logInfo(tag, "fail");
                ((HealthDataView2) view).onUploadCourseFail();
            }
        }
    }

    private void handleUploadCourseError(Throwable throwable) {
        Logger.logInfo(tag, "error" + throwable.getMessage());
        if (view != null) {
            ((HealthDataView2) view).onUploadCourseFail();
        }
    }

    /**
     * The entity is raw, and only isSuccess is read; any payload is ignored.
     */
    private void handleMusicRecordResponse(BaseEntity entity) {
        if (view != null) {
            if (entity != null && entity.isSuccess()) {
                ((HealthDataView2) view).onResponseMusicRecordSuccess();
            } else {
                ((HealthDataView2) view).onResponseMusicRecordFail();
            }
        }
    }

    private void handleMusicRecordError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView2) view).onResponseMusicRecordFail();
        }
    }

    @Override
    public void getTempGpsData(File file) {
        // The file is read inside map, so anything readFileToString throws ends in
        // handleTempGpsError rather than at the caller.
        addDisposable(Flowable.just(file)
                .map(FileUtils2::readFileToString)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTempGpsResponse, this::handleTempGpsError));
    }

    @Override
    protected WearServiceApi createModel() {
        // Every repository call below casts the inherited model to WearServiceApi, so this factory
        // must keep returning an implementation of that interface.
        return new SportDataRepository2(context);
    }

    @Override
    public void queryAction(int courseId) {
        addDisposable(((WearServiceApi) model).queryAction(courseId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleActionResponse, this::handleActionError));
    }

    @Override
    public void queryCourse(int courseId) {
        addDisposable(((WearServiceApi) model).queryCourse(courseId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleCourseResponse, this::handleCourseError));
    }

    @Override
    public void querySleepMusicInfo(int musicId) {
        addDisposable(((WearServiceApi) model).querySleepMusicInfo(musicId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleMusicInfoResponse, this::handleMusicInfoError));
    }

    @Override
    public void saveSportData(SportDetailData data) {
        addDisposable(((WearServiceApi) model).saveSportDataToDao(data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSaveSportResponse, this::handleSaveSportError));
    }

    @Override
    public void saveTempGpsData(File file, String gpsFileData) {
        // writeStringToFile runs inside map on the IO scheduler, so an exception it throws reaches
        // the ignored error consumer rather than the caller. No view
        // callback follows either success or failure.
        addDisposable(Flowable.just(file)
                .map(f -> FileUtils2.writeStringToFile(f, gpsFileData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(res -> {}, throwable -> {}));
    }

    @Override
    public void uploadCourse(String e, UploadCourse uploadCourse) {
        // e is passed to the repository unchanged.
        addDisposable(((WearServiceApi) model).uploadCourse(e, uploadCourse)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleUploadCourseResponse, this::handleUploadCourseError));
    }

    @Override
    public void uploadMusicRecord(MusicRecord record) {
        addDisposable(((WearServiceApi) model).uploadMusicRecord(record)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleMusicRecordResponse, this::handleMusicRecordError));
    }
}
