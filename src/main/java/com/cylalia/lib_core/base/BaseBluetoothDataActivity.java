/*
 * Base activity for screens that show data from a Bluetooth device and from a presenter. Event-bus
 * messages arrive in onMessageEvent, which switches on each event's type string and calls a hook
 * method; most hooks and DataResponseView2 callbacks are empty, for subclasses to override. When
 * the concrete class's simple name is "MainActivity" and AppConstants.qqInstalled is set, step
 * totals and the full sport history are checked against fixed thresholds. The presenter is asked
 * whether each medal is already stored, and addMedal builds the missing ones. uploadNewMedals then
 * drops ids this instance has already handled, shows a MedalListDialog and passes the rest to
 * presenter.uploadMedal.
 */
package com.cylalia.lib_core.base;

import android.os.Bundle;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.MedalListDialog;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Generic over the presenter type, so the inherited presenter field can be used for the medal
 * queries and uploads. Implements every DataResponseView2 callback, mostly with empty bodies, so a
 * subclass overrides only the ones it needs.
 */
public abstract class BaseBluetoothDataActivity<P extends DataRequestPresenter> extends BaseActivity<P> implements DataResponseView2 {
    /**
     * Log tag passed to every Logger call in this class.
     */
    private String TAG = BaseBluetoothDataActivity.class.getSimpleName();
    /**
     * Cached unit setting. Each medal check re-reads it from the "metric" user preference (default
     * true) before passing it to addMedal, the sport-distance lookups and the dialog.
     */
    private boolean isMetric = true;


    /**
     * Raw list of medal keys this activity instance has already sent to the dialog and upload.
     * Keys are Integer icon ids, or "date_id" strings for step ids 101 to 106. Nothing in this
     * class clears it, so it only lasts as long as the instance; contains() compares by equals.
     */
    private List uploadedMedalIds = new ArrayList();


    /**
     * Left empty because this base restores no saved state; a subclass can override it.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {

    }


    /**
     * Returns true so this activity takes part in event delivery; onMessageEvent below depends on
     * this.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 蓝牙连接中...
     */
    public void onConnecting() {
    }

    /**
     * 蓝牙连接失败
     */
    public void onConnectFailed() {
    }

    /**
     * 蓝牙连接成功
     */
    public void onConnectSucceeded() {
    }

    /**
     * Empty hooks called from onMessageEvent for their matching event types; subclasses override
     * the ones they react to.
     */
    public void onAdapterNotFound() {
    }

    public void onLoginSuccess() {
    }

    public void onLoginFailed() {
    }

    public void onLoginTokenFailed() {
    }

    public void onBindFailed() {
    }

    public void onServiceUserInfoReceived() {

    }

    public void onUserInfoChanged() {
    }

    /**
     * Re-reads the unit preference so later medal checks use the new value. In MainActivity it
     * also asks the presenter for all sport records again, so the distance medals can be checked
     * under the new unit.
     */
    public void onMetricChanged() {
        isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        // The gate compares the runtime class's simple name, so only a subclass named exactly
        // "MainActivity" runs the query; renaming that subclass turns this off silently.
        String simpleName = getClass().getSimpleName();
        if ("MainActivity".equals(simpleName)) {
            presenter.queryAllSport();
        }
    }

    public void onDeviceAdapterChanged() {
    }

    public void onRealHeartData(HeartData heartData) {

    }

    /**
     * 实时步数接收
     *
     * @param stepData
     */
    @Override
    public void onResponseStepData(StepData stepData) {
        // Refreshes the cached unit flag, because the field may not reflect a preference changed
        // since the last event.
        isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        String simpleName = getClass().getSimpleName();
        // Step medals are checked only in the activity named MainActivity and only while
        // AppConstants.qqInstalled is true; otherwise the step data is ignored here.
        if ("MainActivity".equals(simpleName) && AppConstants.qqInstalled) {
            int totalStep = stepData.getTotalStep();
            // Today's formatted date is passed to every step-medal lookup, so each daily step
            // medal is looked up per day rather than once for all time.
            String dateTime = DateUtils.formatDate(new Date());
            // Collects the medals that are newly earned during this call; it is handed to
            // uploadNewMedals only if it is not empty.
            List medalDataList = new ArrayList();
            // The thresholds are independent ifs, not else-ifs, so every lower tier is checked
            // too. For example, totalStep 12000 passes 5000, 8000 and 10000, so ids 101, 102 and
            // 103 are looked up, and each one with no stored record is added.
            if (totalStep >= 5000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 101);
                // The empty branch means a record for this id already exists for today, so nothing
                // is added.
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 101, isMetric, medalDataList);
                }
            }
            if (totalStep >= 8000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 102);
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 102, isMetric, medalDataList);
                }
            }

            if (totalStep >= 10000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 103);
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 103, isMetric, medalDataList);
                }
            }
            if (totalStep >= 15000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 104);
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 104, isMetric, medalDataList);
                }
            }
            if (totalStep >= 20000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 105);
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 105, isMetric, medalDataList);
                }
            }
            if (totalStep >= 30000) {
                List<MedalData> medalData = presenter.queryMedal(dateTime, 106);
                if (medalData != null && medalData.size() > 0) {

                } else {
                    addMedal(1, 106, isMetric, medalDataList);
                }
            }
            // Only calls the upload path when at least one step medal is missing; an empty list
            // shows no dialog.
            if (medalDataList.size() > 0) {
                uploadNewMedals(medalDataList);
            }

        }
    }


    /**
     * 请求所有运动历史集合
     *
     * @param sportList
     */
    @Override
    public void onResponseAllSport(List sportList) {
        // sportList.size() is called before any gate, so a null list throws here even outside
        // MainActivity.
        Logger.logInfo(TAG, "onResponseAllSport" + sportList.size());
        String simpleName = getClass().getSimpleName();
        if ("MainActivity".equals(simpleName) && AppConstants.qqInstalled) {
            isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
            // An empty history skips all the count, distance and time medals.
            if (sportList.size() > 0) {
                List medalDataList = new ArrayList();
                // The count medals (type 3, ids 301 to 306) use the number of records, not their
                // content. For example, 35 records pass the 10 and 30 thresholds, so 301 and 302
                // are looked up.
                int count = sportList.size();
                if (count >= 10) {
                    // This lookup takes only the id, with no date, so once a count medal is stored
                    // it blocks that id for good.
                    List<MedalData> medalData = presenter.queryMedal(301);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 301, isMetric, medalDataList);
                    }
                }
                if (count >= 30) {
                    List<MedalData> medalData = presenter.queryMedal(302);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 302, isMetric, medalDataList);
                    }
                }
                if (count >= 50) {
                    List<MedalData> medalData = presenter.queryMedal(303);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 303, isMetric, medalDataList);
                    }
                }
                if (count >= 100) {
                    List<MedalData> medalData = presenter.queryMedal(304);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 304, isMetric, medalDataList);
                    }
                }
                if (count >= 200) {
                    List<MedalData> medalData = presenter.queryMedal(305);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 305, isMetric, medalDataList);
                    }
                }
                if (count >= 300) {
                    List<MedalData> medalData = presenter.queryMedal(306);
                    if (medalData != null && medalData.size() > 0) {

                    } else {
                        addMedal(3, 306, isMetric, medalDataList);
                    }
                }
                // Per-category distance sums and total duration, built in one pass over the
                // history.
                float sumWalk = 0;
                float sumRun = 0;
                float sumCycling = 0;
                float sumClimb = 0;
                long sumSportTime = 0;
                // Unchecked cast: every element must be a SportDetailData, or the loop throws
                // ClassCastException.
                for (SportDetailData data : (List<SportDetailData>) sportList) {
                    int duration = data.getDuration();
                    // Duration is added for every record, whatever its sport type, before the type
                    // checks.
                    sumSportTime += duration;
                    int sportType = data.getSportType();
                    // Each sport type counts toward at most one distance sum; a type that is in
                    // none of the four groups adds only to the duration total.
                    if (sportType == 1 || sportType == 21 || sportType == 44 || sportType == 46
                            || sportType == 48 || sportType == 59) {

                        sumWalk += data.getDistance();
                    }

                    if (sportType == 2 || sportType == 3 || sportType == 45 || sportType == 47
                            || sportType == 49) {
                        sumRun += data.getDistance();

                    }

                    if (sportType == 11 || sportType == 20 || sportType == 50 || sportType == 51 || sportType == 52 || sportType == 53) {
                        sumCycling += data.getDistance();
                    }
                    if (sportType == 4 || sportType == 58) {
                        sumClimb += data.getDistance();
                    }
                }
                Logger.logInfo(TAG, "sumWalk = " + sumWalk + "sumRun = " + sumRun + "sumCycling = " + sumCycling + "sumClimb = " + sumClimb);
                // For non-metric users the four sums go through AppUtils.kilometersToMiles, while
                // the thresholds below stay the same numbers. The converted sums are therefore
                // compared against unchanged limits.
                if (!isMetric) {
                    sumWalk = AppUtils.kilometersToMiles(sumWalk);
                    sumRun = AppUtils.kilometersToMiles(sumRun);
                    sumCycling = AppUtils.kilometersToMiles(sumCycling);
                    sumClimb = AppUtils.kilometersToMiles(sumClimb);

                }
                // Logged a second time, after any conversion, so both the raw and the compared
                // values show up in the log.
                Logger.logInfo(TAG, "sumWalk = " + sumWalk + "sumRun = " + sumRun + "sumCycling = " + sumCycling + "sumClimb = " + sumClimb);
                // Distance medals are type 2 with six shared thresholds per category: walking ids
                // 201 to 206, running 207 to 212, cycling 213 to 218 and climbing 219 to 224. Each
                // tier is checked on its own, as with steps.
                if (sumWalk >= 10000) {
                    // This lookup is given the unit flag as well as the id.
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 201);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                        Logger.logInfo(TAG, "size >0");
                    } else {
                        // 没有这个勋章
                        Logger.logInfo(TAG, "size =0");
                        addMedal(2, 201, isMetric, medalDataList);
                    }
                }
                if (sumWalk >= 30000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 202);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 202, isMetric, medalDataList);
                    }
                }
                if (sumWalk >= 50000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 203);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 203, isMetric, medalDataList);
                    }
                }
                if (sumWalk >= 100000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 204);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 204, isMetric, medalDataList);
                    }
                }
                if (sumWalk >= 200000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 205);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 205, isMetric, medalDataList);
                    }
                }
                if (sumWalk >= 300000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 206);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 206, isMetric, medalDataList);
                    }
                }
                // Running uses the sumRun total built only from types 2, 3, 45, 47 and 49.
                if (sumRun >= 10000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 207);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 207, isMetric, medalDataList);
                    }
                }
                if (sumRun >= 30000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 208);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 208, isMetric, medalDataList);
                    }
                }
                if (sumRun >= 50000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 209);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 209, isMetric, medalDataList);
                    }
                }
                if (sumRun >= 100000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 210);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 210, isMetric, medalDataList);
                    }
                }
                if (sumRun >= 200000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 211);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 211, isMetric, medalDataList);
                    }
                }
                if (sumRun >= 300000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 212);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 212, isMetric, medalDataList);
                    }
                }
                // Cycling uses the sumCycling total built from types 11, 20 and 50 to 53.
                if (sumCycling >= 10000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 213);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 213, isMetric, medalDataList);
                    }
                }
                if (sumCycling >= 30000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 214);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 214, isMetric, medalDataList);
                    }
                }
                if (sumCycling >= 50000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 215);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 215, isMetric, medalDataList);
                    }
                }
                if (sumCycling >= 100000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 216);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 216, isMetric, medalDataList);
                    }
                }
                if (sumCycling >= 200000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 217);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 217, isMetric, medalDataList);
                    }
                }
                if (sumCycling >= 300000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 218);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 218, isMetric, medalDataList);
                    }
                }
                // Climbing uses the sumClimb total built only from types 4 and 58.
                if (sumClimb >= 10000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 219);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 219, isMetric, medalDataList);
                    }
                }
                if (sumClimb >= 30000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 220);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 220, isMetric, medalDataList);
                    }
                }
                if (sumClimb >= 50000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 221);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 221, isMetric, medalDataList);
                    }
                }
                if (sumClimb >= 100000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 222);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 222, isMetric, medalDataList);
                    }
                }
                if (sumClimb >= 200000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 223);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 223, isMetric, medalDataList);
                    }
                }
                if (sumClimb >= 300000) {
                    List<MedalData> medalData = presenter.queryMedal(isMetric, 224);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(2, 224, isMetric, medalDataList);
                    }
                }
                // Integer division by 60 truncates, and the time thresholds apply to the result.
                // For example, durations totalling 1850 give 30, which earns 401; 1799 gives 29,
                // which earns nothing.
                sumSportTime = sumSportTime / 60L;
                // Time medals are type 4, ids 401 to 406; like the count medals, they are looked
                // up by id alone.
                if (sumSportTime >= 30) {
                    List<MedalData> medalData = presenter.queryMedal(401);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 401, isMetric, medalDataList);
                    }
                }
                if (sumSportTime >= 50) {
                    List<MedalData> medalData = presenter.queryMedal(402);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 402, isMetric, medalDataList);
                    }
                }
                if (sumSportTime >= 100) {
                    List<MedalData> medalData = presenter.queryMedal(403);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 403, isMetric, medalDataList);
                    }
                }
                if (sumSportTime >= 500) {
                    List<MedalData> medalData = presenter.queryMedal(404);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 404, isMetric, medalDataList);
                    }
                }
                if (sumSportTime >= 1000) {
                    List<MedalData> medalData = presenter.queryMedal(405);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 405, isMetric, medalDataList);
                    }
                }
                if (sumSportTime >= 2000) {
                    List<MedalData> medalData = presenter.queryMedal(406);
                    if (medalData != null && medalData.size() > 0) {
                        // 已经有这个勋章了
                    } else {
                        // 没有这个勋章
                        addMedal(4, 406, isMetric, medalDataList);
                    }
                }

                // Count, distance and time medals found in this one call are shown and uploaded
                // together as one batch.
                if (medalDataList.size() > 0) {
                    uploadNewMedals(medalDataList);

                }
            }
        }
    }

    /**
     * Builds a MedalData for the current user (uid from UserOperationManager) and appends it to
     * the caller's list. Nothing is stored or uploaded here. Callers pass type 1 for steps, 2 for
     * distance, 3 for sport count and 4 for sport time.
     */
    private void addMedal(int type, int iconID, boolean isMetric, List medalDataList) {
        Logger.logInfo(TAG, "uploadMedal type= " + type + "iconID = " + iconID);
        MedalData medalData = new MedalData();
        medalData.setMid(UserOperationManager.get().getUid());
        medalData.setType(type);
        medalData.setIconId(iconID);
        // Sport type is always 0, whichever sport the medal came from.
        medalData.setSportType(0);
        // unitType is 1 when the user is not metric and 0 when metric, so an uploaded medal
        // records the unit it was earned under.
        medalData.setUnitType(!isMetric ? 1 : 0);
        // The timestamp and the formatted date come from two separate clock reads, so they can
        // straddle midnight and disagree.
        long timeStamp = DateUtils.currentTimeMillis();
        medalData.setDateTime(DateUtils.formatDate(new Date()));
        medalData.setRecordTime(timeStamp);
        medalDataList.add(medalData);
    }


    /**
     * Shows the earned icon ids in a MedalListDialog built for this activity, with the unit flag
     * passed through for display.
     */
    private void showMedalDialog(List iconIdList, boolean isMetric) {
        MedalListDialog build = new MedalListDialog(BaseBluetoothDataActivity.this, iconIdList, isMetric).build();
        build.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener dismisses the dialog only when the clicked view is iv_close; any
                // other view routed here is ignored.
                if (v.getId() == R.id.iv_close) {
                    build.dismiss();
                }
            }
        });
        build.show();
    }

    /**
     * 过滤重复iconID，不上传重复勋章
     *
     * @param medalDataList
     */
    private void uploadNewMedals(List medalDataList) {
        toString();
        // Collect the icon ids, then drop any this instance has already handled. The first
        // sighting records an id, so a later call with the same id shows nothing for it. Daily
        // step ids are recorded together with today's date, so they count again on another day.
        List iconIdList = new ArrayList();
        // The copy keeps the same order as iconIdList, so the two lists can be filtered in step
        // without changing the caller's list.
        List newMedalList = new ArrayList(medalDataList);
        String today = DateUtils.formatDate(new Date());
        for (MedalData medalData : (List<MedalData>) medalDataList) {
            iconIdList.add(medalData.getIconId());
        }
        // Both iterators advance together, one element per loop, so removing from both keeps the
        // medal list aligned with its id. For example, with ids [101, 201] where 201 was seen
        // before, "today_101" is recorded while 201 is removed from both, leaving dialog [101] and
        // upload [medal 101].
        Iterator medalIterator = newMedalList.iterator();
        Iterator iterator = iconIdList.iterator();
        while (iterator.hasNext()) {
            Integer iconId = (Integer) iterator.next();
            medalIterator.next();
            // Step ids 101 to 106 are keyed by date plus id; every other id is keyed by the boxed
            // Integer itself.
            Object key = iconId >= 101 && iconId <= 106 ? today + "_" + iconId : iconId;
            if (uploadedMedalIds.contains(key)) {
                iterator.remove();
                medalIterator.remove();
            } else {
                // The key is recorded before the upload result is known, so this instance will not
                // offer the same medal again even if the upload fails.
                uploadedMedalIds.add(key);
            }
        }

        // If every id was already handled, neither the dialog nor the upload runs. The upload is
        // given only the medals whose ids remain after filtering, like the dialog list.
        if (!iconIdList.isEmpty()) {
            showMedalDialog(iconIdList, isMetric);

            presenter.uploadMedal(newMedalList);

        }
    }


    /**
     * 实时心率接受
     */
    @Override
    public void onResponseHeartData(HeartData heartData) {

    }

    /**
     * Empty DataResponseView2 callbacks; a subclass overrides the ones whose results it displays.
     */
    @Override
    public void onResponseBloodData(BloodData bloodData) {

    }

    @Override
    public void onResponseTemperatureData(List temperatureData) {

    }

    @Override
    public void onResponseTemperatureData(TemperatureData temperatureData) {

    }

    @Override
    public void onResponseOxygenData(OxygenData oxygenData) {

    }

    @Override
    public void onResponseOxygen(List oxygenList) {

    }

    @Override
    public void onResponseGlucoseData(GlucoseData glucoseData) {

    }

    /**
     * 实时睡眠接受
     */
    @Override
    public void onResponseSleepData(SleepData sleepData) {

    }

    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse response) {

    }

    @Override
    public void onResponseCodeFail(int code) {

    }

    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData ecgReportData) {

    }

    @Override
    public void onRequestEcgReportDataEmpty() {

    }

    @Override
    public void onGetMensturalSuccess(MensturalHistory2 mensturalHistory) {

    }

    @Override
    public void onGetMensturalFail() {

    }

    @Override
    public void onCheckVerSuccess() {

    }

    @Override
    public void onCheckVerFail() {

    }

    @Override
    public void onSaveMedalSuccess() {

    }

    @Override
    public void onUploadMedalSuccess() {

    }

    @Override
    public void onUploadMedalFail() {

    }

    @Override
    public void onDownloadMedalSuccess(List medalData) {

    }

    @Override
    public void onDownloadMedalFail() {

    }

    @Override
    public void onResponseMedal(List medalList) {

    }

    @Override
    public void onOfflineMapCallBack(List offlineMap) {

    }

    @Override
    public void onCancelAccountSuccess() {

    }

    @Override
    public void onCancelAccountFail() {

    }

    @Override
    public void onRequestCourseDataSuccess(List courseDataList) {

    }

    @Override
    public void onRequestCourseDataEmpty() {

    }

    @Override
    public void onDownloadFilesProgress(int progress, int index, int total) {

    }

    @Override
    public void onDownloadFileSuccess(List group, List child) {

    }

    @Override
    public void onDownloadFilesFail(List files) {

    }

    /**
     * 响应验证码
     */

    @Override
    public void onResponseGetForgetVerifyCodeSuccess() {

    }

    @Override
    public void onResponseGetRegisterVerifyCodeSuccess() {

    }

    /**
     * On a register failure, the presenter's message is shown as a toast and the loading indicator
     * is hidden.
     */
    @Override
    public void onResponseRegisterFail(String errorMsg) {
        showToast(errorMsg);
        hideLoading();
    }

    @Override
    public void onResponseLoginSuccess() {

    }

    /**
     * Same handling as a register failure: a toast with the error, then the loading indicator is
     * hidden.
     */
    @Override
    public void onResponseLoginFail(String errorMsg) {
        showToast(errorMsg);
        hideLoading();
    }

    @Override
    public void onResponseUpdatePasswordFail(String errorMsg) {

    }


    /**
     * Token callbacks and the remaining response callbacks below have no default behavior here.
     */
    @Override
    public void onAuthInfoCallBack(String token, String refreshToken, String expireIn) {

    }

    @Override
    public void onResponseHelpConfig(HelpConfig helpConfig) {

    }


    @Override
    public void onResponseUploadHeadImageFail(String errorMsg) {

    }

    @Override
    public void onResponseFindCurrentUserInfoFail() {

    }

    @Override
    public void onResponseFindCurrentUserInfoSuccess() {

    }

    @Override
    public void onResponseFindCurrentUserInfoEmpty() {

    }

    @Override
    public void onResponseUpdateUserInfoSuccess() {

    }

    @Override
    public void onResponseUpdateUserInfoFail() {

    }

    @Override
    public void onResponseUpdateUserInfoEmpty() {

    }

    @Override
    public void onResponseLocaleChanged() {

    }

    @Override
    public void onResponseQRCodeSuccess(QRCodeData qrCodeData) {

    }

    @Override
    public void onResponseQRCodeFail() {

    }

    @Override
    public void onResponseQRCodeListData(List qrCodeDataList) {

    }

    @Override
    public void onResponseQRCodeEmptyData() {

    }

    @Override
    public void onResponseQRSuccess(QRCodeResp qrCodeResp) {

    }

    @Override
    public void onResponseQRFail() {

    }

    @Override
    public void onResponseBindDeviceSuccess(DeviceAdapterData result) {

    }

    @Override
    public void onResponseBindDeviceFail() {

    }

    @Override
    public void onResponseUnBindDeviceSuccess() {

    }

    @Override
    public void onResponseUnBindDeviceFail() {

    }

    @Override
    public void onResponseSportData(SportDetailData sportData) {

    }

    @Override
    public void onResponseSportListData(List sportDataList) {

    }

    @Override
    public void onResponseSportEmptyData() {

    }

    @Override
    public void onResponseStepListData(List stepDataList) {

    }

    @Override
    public void onResponseStepEmptyData() {

    }

    @Override
    public void onResponseHeartListData(List heartDataList) {

    }

    @Override
    public void onResponseHeartEmptyData() {

    }

    @Override
    public void onResponseBloodListData(List bloodDataList) {

    }

    @Override
    public void onResponseBloodEmptyData() {

    }

    @Override
    public void onResponseTemperatureEmptyData() {

    }

    @Override
    public void onResponseOxygenListData(List oxygenDataList) {

    }

    @Override
    public void onResponseOxygenEmptyData() {

    }

    @Override
    public void onResponseGlucoseListData(List glucoseDataList) {

    }

    @Override
    public void onResponseGlucoseEmptyData() {

    }

    @Override
    public void onResponseSleepListData(List sleepDataList) {

    }

    @Override
    public void onResponseSleepEmptyData() {

    }

    @Override
    public void onResponseMenstrual(List menstrualListData) {

    }

    @Override
    public void onResponseMenstrualEmpty() {

    }

    @Override
    public void onResponseWeight(List weightListData) {

    }

    @Override
    public void onResponseDownloadWeight(List downloadWeight) {

    }

    @Override
    public void onResponseDownloadWeightFail() {

    }

    @Override
    public void onResponseDownloadWeightPlan(List downloadWeightPlan) {

    }

    @Override
    public void onResponseDownloadWeightPlanFail() {

    }

    @Override
    public void onResponseFindByDevicePlan(int bodyType) {

    }

    @Override
    public void onClearQRCodeDataSuccess() {

    }

    @Override
    public void onClearQRCodeDataFail() {

    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {

    }

    @Override
    public void onResponseBannerDataSuccess(List bannerDataList) {

    }

    @Override
    public void onResponseBannerDataEmpty() {

    }

    @Override
    public void onResponseAmzMac() {

    }

    @Override
    public void onGestureResult(GestureResult gestureResult) {

    }

    /**
     * Routes each bus event to a hook by its type string. Types that carry a payload cast
     * event.getData() to the expected class, so a payload of another class throws
     * ClassCastException. Types not listed fall through the switch with no action.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // The superclass gets the event first, even a null one, before this class's null check.
        super.onMessageEvent(event);
        if (event != null) {
            // Matching is exact and case-sensitive, and a null type throws NullPointerException
            // from the string switch.
            switch (event.getType()) {
                case "connecting":
                    onConnecting();
                    break;

                case "adapter_not_found":
                    onAdapterNotFound();
                    break;
                case "response_connect_fail":
                    onConnectFailed();
                    break;

                case "response_connect_success":
                    onConnectSucceeded();
                    break;
                case "receive_service_user_info":
                    onServiceUserInfoReceived();
                    break;
                case "receive_change_user_info":
                    onUserInfoChanged();
                    break;
                case "receive_change_metric":
                    onMetricChanged();
                    break;
                case "login_success":
                    onLoginSuccess();
                    break;

                case "login_fail":
                    onLoginFailed();
                    break;


                // This type string uses a capital L, and only an exact match hides the loading
                // indicator.
                case "hide_Loading":
                    hideLoading();
                    break;

                case "login_token_fail":

                    onLoginTokenFailed();
                    break;
                case "bind_fail":
                    onBindFailed();
                    break;
                case "change_device_adapter_info":
                    onDeviceAdapterChanged();
                    break;

                case "upload_medal_success":
                    onUploadMedalSuccess();
                    break;

                case "upload_medal_fail":
                    onUploadMedalFail();
                    break;

                // Real-time steps pass through onResponseStepData, which is where the daily step
                // medals are checked; a null payload is skipped.
                case "receive_response_step_data":
                    StepData stepData = (StepData) event.getData();
                    if (stepData != null) {
                        onResponseStepData(stepData);
                    }
                    break;

                // This event uses no payload. It asks the presenter for the latest stored sport
                // data and, unlike the medal paths, checks the presenter for null first.
                case "receive_response_sport_data":
                    Logger.logInfo(TAG, "RECEIVE_RESPONSE_SPORT_DATA");
                    if (presenter != null) {
                        presenter.requestSportDataFromDaoLatest();
                    }
                    break;
                // Two heart event types are kept apart: this one goes to onResponseHeartData,
                // while the "real" one below goes to onRealHeartData.
                case "receive_response_heart_data":
                    HeartData heartData = (HeartData) event.getData();
                    if (heartData != null) {
                        onResponseHeartData(heartData);
                    }
                    break;

                case "receive_response_real_heart_data":
                    HeartData realHeartData = (HeartData) event.getData();
                    if (realHeartData != null) {
                        onRealHeartData(realHeartData);
                    }
                    break;

                case "receive_response_blood_data":
                    BloodData bloodData = (BloodData) event.getData();
                    if (bloodData != null) {
                        onResponseBloodData(bloodData);
                    }
                    break;

                case "receive_response_oxygen_data":
                    OxygenData oxygenData = (OxygenData) event.getData();
                    if (oxygenData != null) {
                        onResponseOxygenData(oxygenData);
                    }
                    break;

                case "receive_response_glucose_data":
                    GlucoseData glucoseData = (GlucoseData) event.getData();
                    if (glucoseData != null) {
                        onResponseGlucoseData(glucoseData);
                    }
                    break;

                case "receive_response_sleep_data":
                    SleepData sleepData = (SleepData) event.getData();
                    if (sleepData != null) {
                        onResponseSleepData(sleepData);
                    }
                    break;
                case "receive_qrcode_success":
                    // The payload is cast and passed on without a null check, so the callback can
                    // receive null.
                    onResponseQRCodeSuccess((QRCodeData) event.getData());
                    break;
                case "receive_qrcode_fail":
                    onResponseQRCodeFail();
                    break;
                case "receive_gesture_result":
                    // Passed on without a null check, unlike the measurement events above.
                    GestureResult gestureResult = (GestureResult) event.getData();
                    onGestureResult(gestureResult);

                    break;
                // After a database save, MainActivity with qqInstalled re-queries all sport
                // records, which re-runs the history medal checks.
                case "WearPro.db_save_success":
                    Logger.logInfo(TAG, "SEND_RECEIVER_DB_SAVE_OK");
                    String simpleName = getClass().getSimpleName();
                    if ("MainActivity".equals(simpleName) && AppConstants.qqInstalled) {
                        presenter.queryAllSport();
                    }
                    break;

                // Uses the same gate and re-query as the database-save event, so either event
                // re-runs the history medal checks.
                case "receive_data_success":
                    Logger.logInfo(TAG, "RECEIVE_DATA_SUCCESS");
                    String data_success = getClass().getSimpleName();
                    if ("MainActivity".equals(data_success) && AppConstants.qqInstalled) {
                        presenter.queryAllSport();
                    }
                    break;

            }
        }
    }



}
