/*
 * Turns stored wearable health records into chart-ready summaries for six metrics (blood pressure,
 * glucose, heart rate, blood oxygen, sleep and steps) over a day, a week, a month or a year, and
 * hands each summary to the WearDataCallback view. Day, week and month requests run an Rx chain: a
 * DataRepository3 query, a map through the matching deal method, RxSchedulers.ioToMainThread, and
 * a subscription passed to addDisposable. On error the view gets the same deal method's result for
 * a fresh record or an empty list. Year requests run on AppUtils.threadPool, block on twelve month
 * queries, reduce each month with the month reducer, reduce those summaries again with the year
 * reducer and post the result through AppUtils.runOnUiThread. The void deal overloads at the end
 * patch one bar of an already built week or month summary and push it to the view again; every
 * delivery is skipped while view is null.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.SleepChartView;
import com.cylalia.lib_core.widgets.SleepHistogramView;

import app.contract.DataRepository3;
import app.contract.HealthPresenter;
import app.contract.WearDataCallback;

import app.repository.ApiServiceImplY0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements HealthPresenter on top of BluetoothDataPresenter and adds no fields of its own; it
 * reads the inherited model, view and context. Every repository call casts model to
 * DataRepository3 and every callback casts view to WearDataCallback, so both objects must have
 * those types.
 */
public class HealthDataPresenter3 extends BluetoothDataPresenter implements HealthPresenter {
    /**
     * Only forwards the view to BluetoothDataPresenter; nothing else is set up here.
     */
    public HealthDataPresenter3(WearDataCallback view) {
        super(view);
    }

    /**
     * Builds the DataRepository3 implementation from the inherited context; every query below
     * reads the repository from model and casts it to DataRepository3.
     */
    @Override
    protected DataRepository3 createModel() {
        return new ApiServiceImplY0(context);
    }

    /**
     * Day blood request: queries the rows stored for one date, reduces the first row to a day
     * chart and delivers it. dayCount is only copied into the result's count. Success and failure
     * both end in onResponseDayBloodData, so the view gets one answer per request whenever view is
     * non-null.
     */
    @Override
    public void requestDayBloodData(String date, int dayCount) {
        // Both lambdas capture date and dayCount so the error handler can build a result for the
        // same day; the subscription is handed to addDisposable together with the chain.
        addDisposable(((DataRepository3) model).getBloodDataFromDao(date)
                .map(bloodDataList -> mapDayBloodList(date, dayCount, bloodDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> notifyDayBloodData(bloodData),
                        throwable -> notifyDayBloodError(date, dayCount, throwable)));
    }

    /**
     * Only the first row of the query result is used, even if the repository returns several for
     * the date. A null or empty list is replaced by a fresh BloodData, which dealBloodData still
     * turns into a result with count and a slash-formatted date.
     */
    private HealthBloodDetailData mapDayBloodList(String date, int dayCount, List<BloodData> bloodDataList) {
        if (bloodDataList != null && bloodDataList.size() > 0) {
            return dealBloodData(bloodDataList.get(0), date, dayCount);
        }
        return dealBloodData(new BloodData(), date, dayCount);
    }

    /**
     * Forwards the finished day summary; while view is null the result is dropped.
     */
    private void notifyDayBloodData(HealthBloodDetailData bloodData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayBloodData(bloodData);
        }
    }

    /**
     * The throwable is neither logged nor passed on; the view receives the result built from a
     * fresh BloodData, the same as for a date without rows, so it cannot tell a failed query from
     * an empty day.
     */
    private void notifyDayBloodError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayBloodData(dealBloodData(new BloodData(), date, dayCount));
        }
    }

    /**
     * Day glucose request with the same flow as the blood one: query by date, reduce the first row
     * with dealGlucoseData, and deliver through onResponseDayGlucoseData on success and on failure
     * alike.
     */
    @Override
    public void requestDayGlucoseData(String date, int dayCount) {
        addDisposable(((DataRepository3) model).getGlucoseDataFromDao(date)
                .map(glucoseDataList -> mapDayGlucoseList(date, dayCount, glucoseDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(glucoseData -> notifyDayGlucoseData(glucoseData),
                        throwable -> notifyDayGlucoseError(date, dayCount, throwable)));
    }

    /**
     * Rows after the first are ignored; a null or empty list becomes a fresh GlucoseData, so
     * dealGlucoseData still sets count and the date label.
     */
    private HealthGlucoseDetailData mapDayGlucoseList(String date, int dayCount, List<GlucoseData> glucoseDataList) {
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            return dealGlucoseData(glucoseDataList.get(0), date, dayCount);
        }
        return dealGlucoseData(new GlucoseData(), date, dayCount);
    }

    /**
     * Delivers the day glucose summary only while view is non-null.
     */
    private void notifyDayGlucoseData(HealthGlucoseDetailData glucoseData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayGlucoseData(glucoseData);
        }
    }

    /**
     * Any error yields the glucose result built from a fresh record, the same as for a day without
     * data; the throwable itself is discarded.
     */
    private void notifyDayGlucoseError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayGlucoseData(dealGlucoseData(new GlucoseData(), date, dayCount));
        }
    }


    /**
     * Day heart-rate request: query by date, reduce the first row with dealHeartData and deliver
     * through onResponseDayHeartData; errors also end in that callback, with a fresh HeartData.
     */
    @Override
    public void requestDayHeartData(String date, int dayCount) {
        addDisposable(((DataRepository3) model).getHeartDataFromDao(date)
                .map(heartDataList -> mapDayHeartList(date, dayCount, heartDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heartData -> notifyDayHeartData(heartData),
                        throwable -> notifyDayHeartError(date, dayCount, throwable)));
    }

    /**
     * Picks the first heart record of the day; with a null or empty list a fresh HeartData is
     * reduced instead, so the view still gets a dated result.
     */
    private HealthHeartDetailData mapDayHeartList(String date, int dayCount, List<HeartData> heartDataList) {
        if (heartDataList != null && heartDataList.size() > 0) {

            return dealHeartData(heartDataList.get(0), date, dayCount);
        }
        return dealHeartData(new HeartData(), date, dayCount);
    }

    /**
     * Delivers the day heart summary only while view is non-null.
     */
    private void notifyDayHeartData(HealthHeartDetailData heartData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayHeartData(heartData);
        }
    }

    /**
     * On failure the view receives the heart result of a fresh record; the throwable is dropped.
     */
    private void notifyDayHeartError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayHeartData(dealHeartData(new HeartData(), date, dayCount));
        }
    }

    /**
     * Day blood-oxygen request: query by date, reduce the first row with dealOxygenData and
     * deliver through onResponseDayOxygenData for both outcomes.
     */
    @Override
    public void requestDayOxygenData(String date, int dayCount) {
        addDisposable(((DataRepository3) model).getOxygenDataFromDao(date)
                .map(oxygenDataList -> mapDayOxygenList(date, dayCount, oxygenDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenData -> notifyDayOxygenData(oxygenData),
                        throwable -> notifyDayOxygenError(date, dayCount, throwable)));
    }

    /**
     * A null or empty list becomes a fresh OxygenData; otherwise only the first row counts.
     */
    private HealthOxygenDetailData mapDayOxygenList(String date, int dayCount, List<OxygenData> oxygenDataList) {
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            return dealOxygenData(oxygenDataList.get(0), date, dayCount);
        }
        return dealOxygenData(new OxygenData(), date, dayCount);
    }

    /**
     * Delivers the day oxygen summary only while view is non-null.
     */
    private void notifyDayOxygenData(HealthOxygenDetailData oxygenData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayOxygenData(oxygenData);
        }
    }

    /**
     * Errors produce the oxygen result of a fresh record, indistinguishable for the view from a
     * day with no rows.
     */
    private void notifyDayOxygenError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayOxygenData(dealOxygenData(new OxygenData(), date, dayCount));
        }
    }

    /**
     * Day sleep request: query by date, reduce the first row with dealSleepData, which also
     * computes the sleep score, and deliver through onResponseDaySleepData for both outcomes.
     */
    @Override
    public void requestDaySleepData(String date, int dayCount) {
        addDisposable(((DataRepository3) model).getSleepDataFromDao(date)
                .map(sleepDataList -> mapDaySleepList(date, dayCount, sleepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sleepData -> notifyDaySleepData(sleepData),
                        throwable -> notifyDaySleepError(date, dayCount, throwable)));
    }

    /**
     * Logs the list and calls size without a null check, unlike the other day mappers; a null list
     * makes this map step throw, and the subscriber's error handler then sends the empty sleep
     * result.
     */
    private HealthSleepDetailData mapDaySleepList(String date, int dayCount, List<SleepData> sleepDataList) {
        Logger.logInfo("hq", sleepDataList.toString());
        if (sleepDataList.size() > 0) {
            return dealSleepData(sleepDataList.get(0), date, dayCount);
        }
        return dealSleepData(new SleepData(), date, dayCount);
    }

    /**
     * Delivers the night's sleep summary only while view is non-null.
     */
    private void notifyDaySleepData(HealthSleepDetailData sleepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDaySleepData(sleepData);
        }
    }

    /**
     * A failure sends the summary of a fresh SleepData, including the score dealSleepData derives
     * for it.
     */
    private void notifyDaySleepError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDaySleepData(dealSleepData(new SleepData(), date, dayCount));
        }
    }

    /**
     * Day step request: query by date, reduce the first row with dealStepData and deliver through
     * onResponseDayStepData on success and on failure.
     */
    @Override
    public void requestDayStepData(String date, int dayCount) {
        addDisposable(((DataRepository3) model).getStepDataFromDao(date)
                .map(stepDataList -> mapDayStepList(date, dayCount, stepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(stepData -> notifyDayStepData(stepData),
                        throwable -> notifyDayStepError(date, dayCount, throwable)));
    }

    /**
     * Only the first row is used; a null or empty list becomes a fresh StepData so the result
     * still has count and date.
     */
    private HealthStepDetailData mapDayStepList(String date, int dayCount, List<StepData> stepDataList) {
        if (stepDataList != null && stepDataList.size() > 0) {
            return dealStepData(stepDataList.get(0), date, dayCount);
        }
        return dealStepData(new StepData(), date, dayCount);
    }

    /**
     * Delivers the day step summary only while view is non-null.
     */
    private void notifyDayStepData(HealthStepDetailData stepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayStepData(stepData);
        }
    }

    /**
     * On error the view gets the step result of a fresh record; the throwable is not used.
     */
    private void notifyDayStepError(String date, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseDayStepData(dealStepData(new StepData(), date, dayCount));
        }
    }

    /**
     * Week blood request: loads every blood row between startDate and endDate and passes the whole
     * list, with isWeek true, to dealBloodWeekOrMonthData, which places one bar per day by day of
     * week and labels the result with both dates.
     */
    @Override
    public void requestWeekBloodData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getBloodDataFromDao(startDate, endDate)
                .map(bloodDataList -> mapWeekBloodList(startDate, endDate, dayCount, bloodDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> notifyWeekBloodData(bloodData),
                        throwable -> notifyWeekBloodError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * A null or empty list still goes through the week reducer, which then sets only count and the
     * date-range label and leaves every value at its default.
     */
    private HealthBloodDetailData mapWeekBloodList(String startDate, String endDate, int dayCount, List<BloodData> bloodDataList) {
        if (bloodDataList != null && bloodDataList.size() > 0) {
            return dealBloodWeekOrMonthData(bloodDataList, true, startDate, endDate, dayCount);
        }
        return dealBloodWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount);
    }

    /**
     * Week and month blood results share onResponseWeekOrMonthBloodData; the result itself differs
     * only in its date label format and bar positions.
     */
    private void notifyWeekBloodData(HealthBloodDetailData weekBloodData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthBloodData(weekBloodData);
        }
    }

    /**
     * Failure produces the same empty week result as a week with no rows; the throwable is
     * discarded.
     */
    private void notifyWeekBloodError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthBloodData(dealBloodWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Week glucose request: range query from startDate to endDate, reduced by
     * dealGlucoseWeekOrMonthData with isWeek true.
     */
    @Override
    public void requestWeekGlucoseData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getGlucoseDataFromDao(startDate, endDate)
                .map(glucoseDataList -> mapWeekGlucoseList(startDate, endDate, dayCount, glucoseDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(weekGlucoseData -> notifyWeekGlucoseData(weekGlucoseData),
                        throwable -> notifyWeekGlucoseError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * An empty or null list yields a result with only count and the week label set.
     */
    private HealthGlucoseDetailData mapWeekGlucoseList(String startDate, String endDate, int dayCount, List<GlucoseData> glucoseDataList) {
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            return dealGlucoseWeekOrMonthData(glucoseDataList, true, startDate, endDate, dayCount);
        }
        return dealGlucoseWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount);
    }

    /**
     * Delivers the week glucose summary only while view is non-null.
     */
    private void notifyWeekGlucoseData(HealthGlucoseDetailData weekGlucoseData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthGlucoseData(weekGlucoseData);
        }
    }

    /**
     * Errors fall back to the empty-list week result for the same range.
     */
    private void notifyWeekGlucoseError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthGlucoseData(dealGlucoseWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Week heart request: range query reduced by dealHeartWeekOrMonthData with isWeek true, one
     * bar per distinct day of week.
     */
    @Override
    public void requestWeekHeartData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getHeartDataFromDao(startDate, endDate)
                .map(heartDataList -> mapWeekHeartList(startDate, endDate, dayCount, heartDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(weekHeartData -> notifyWeekHeartData(weekHeartData),
                        throwable -> notifyWeekHeartError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * With no rows the week reducer returns just count and the label.
     */
    private HealthHeartDetailData mapWeekHeartList(String startDate, String endDate, int dayCount, List<HeartData> heartDataList) {
        if (heartDataList != null && heartDataList.size() > 0) {
            return dealHeartWeekOrMonthData(heartDataList, true, startDate, endDate, dayCount);
        }
        return dealHeartWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount);
    }

    /**
     * Delivers the week heart summary only while view is non-null.
     */
    private void notifyWeekHeartData(HealthHeartDetailData weekHeartData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthHeartData(weekHeartData);
        }
    }

    /**
     * Failure is reported to the view as an empty week for the same dates.
     */
    private void notifyWeekHeartError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthHeartData(dealHeartWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Week oxygen request: range query reduced by dealOxygenWeekOrMonthData with isWeek true.
     */
    @Override
    public void requestWeekOxygenData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getOxygenDataFromDao(startDate, endDate)
                .map(oxygenDataList -> mapWeekOxygenList(startDate, endDate, dayCount, oxygenDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(weekOxygenData -> notifyWeekOxygenData(weekOxygenData),
                        throwable -> notifyWeekOxygenError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * A null or empty list is reduced as an empty list, giving only count and the week label.
     */
    private HealthOxygenDetailData mapWeekOxygenList(String startDate, String endDate, int dayCount, List<OxygenData> oxygenDataList) {
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            return dealOxygenWeekOrMonthData(oxygenDataList, true, startDate, endDate, dayCount);
        }
        return dealOxygenWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount);
    }

    /**
     * Delivers the week oxygen summary only while view is non-null.
     */
    private void notifyWeekOxygenData(HealthOxygenDetailData weekOxygenData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(weekOxygenData);
        }
    }

    /**
     * On error the empty week result for the same range is sent instead.
     */
    private void notifyWeekOxygenError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(dealOxygenWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Week sleep request: range query reduced by dealSleepWeekOrMonthData with isWeek true; that
     * reducer labels the result with startDate only, even for a week.
     */
    @Override
    public void requestWeekSleepData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getSleepDataFromDao(startDate, endDate)
                .map(sleepDataList -> mapWeekSleepList(startDate, endDate, dayCount, sleepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(weekSleepData -> notifyWeekSleepData(weekSleepData),
                        throwable -> notifyWeekSleepError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * No rows gives a result with only count and startDate set.
     */
    private HealthSleepDetailData mapWeekSleepList(String startDate, String endDate, int dayCount, List<SleepData> sleepDataList) {
        if (sleepDataList != null && sleepDataList.size() > 0) {
            return dealSleepWeekOrMonthData(sleepDataList, true, startDate, endDate, dayCount);
        }
        return dealSleepWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount);
    }

    /**
     * Delivers the week sleep summary only while view is non-null.
     */
    private void notifyWeekSleepData(HealthSleepDetailData weekSleepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthSleepData(weekSleepData);
        }
    }

    /**
     * Failure sends the empty week sleep result.
     */
    private void notifyWeekSleepError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthSleepData(dealSleepWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Week step request: range query reduced by dealStepWeekOrMonthData with isWeek true, three
     * series positioned by day of week.
     */
    @Override
    public void requestWeekStepData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getStepDataFromDao(startDate, endDate)
                .map(stepDataList -> mapWeekStepList(startDate, endDate, dayCount, stepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(weekStepData -> notifyWeekStepData(weekStepData),
                        throwable -> notifyWeekStepError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * Null or empty input is reduced as an empty list, which sets only count and the week label.
     */
    private HealthStepDetailData mapWeekStepList(String startDate, String endDate, int dayCount, List<StepData> stepDataList) {
        if (stepDataList != null && stepDataList.size() > 0) {
            return dealStepWeekOrMonthData(stepDataList, true, startDate, endDate, dayCount);
        }
        return dealStepWeekOrMonthData(new ArrayList(), true, startDate, endDate, dayCount);
    }

    /**
     * Delivers the week step summary only while view is non-null.
     */
    private void notifyWeekStepData(HealthStepDetailData weekStepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthStepData(weekStepData);
        }
    }

    /**
     * On error the view receives an empty week step result for the same dates.
     */
    private void notifyWeekStepError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthStepData(dealStepWeekOrMonthData(new ArrayList<>(), true, startDate, endDate, dayCount));
        }
    }

    /**
     * Month blood request: the same range query as the week one, but isWeek is false, so bars are
     * positioned by day of month and the result's date is startDate unchanged.
     */
    @Override
    public void requestMonthBloodData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getBloodDataFromDao(startDate, endDate)
                .map(bloodDataList -> mapMonthBloodList(startDate, endDate, dayCount, bloodDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthBloodData -> notifyMonthBloodData(monthBloodData),
                        throwable -> notifyMonthBloodError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * An empty or null list leaves the month result with only count and startDate.
     */
    private HealthBloodDetailData mapMonthBloodList(String startDate, String endDate, int dayCount, List<BloodData> bloodDataList) {
        if (bloodDataList != null && bloodDataList.size() > 0) {
            return dealBloodWeekOrMonthData(bloodDataList, false, startDate, endDate, dayCount);
        }
        return dealBloodWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount);
    }

    /**
     * Month results reuse the week-or-month blood callback.
     */
    private void notifyMonthBloodData(HealthBloodDetailData monthBloodData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthBloodData(monthBloodData);
        }
    }

    /**
     * Failure sends the empty month result built with isWeek false.
     */
    private void notifyMonthBloodError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthBloodData(dealBloodWeekOrMonthData(new ArrayList<>(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Month glucose request: range query reduced by dealGlucoseWeekOrMonthData with isWeek false.
     */
    @Override
    public void requestMonthGlucoseData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getGlucoseDataFromDao(startDate, endDate)
                .map(glucoseDataList -> mapMonthGlucoseList(startDate, endDate, dayCount, glucoseDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthGlucoseData -> notifyMonthGlucoseData(monthGlucoseData),
                        throwable -> notifyMonthGlucoseError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * With no rows only count and startDate are set on the result.
     */
    private HealthGlucoseDetailData mapMonthGlucoseList(String startDate, String endDate, int dayCount, List<GlucoseData> glucoseDataList) {
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            return dealGlucoseWeekOrMonthData(glucoseDataList, false, startDate, endDate, dayCount);
        }
        return dealGlucoseWeekOrMonthData(new ArrayList<GlucoseData>(), false, startDate, endDate, dayCount);
    }

    /**
     * Delivers the month glucose summary only while view is non-null.
     */
    private void notifyMonthGlucoseData(HealthGlucoseDetailData monthGlucoseData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthGlucoseData(monthGlucoseData);
        }
    }

    /**
     * On error the empty month glucose result is delivered.
     */
    private void notifyMonthGlucoseError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthGlucoseData(dealGlucoseWeekOrMonthData(new ArrayList<GlucoseData>(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Month heart request: range query reduced by dealHeartWeekOrMonthData with isWeek false, one
     * bar per distinct day of month.
     */
    @Override
    public void requestMonthHeartData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getHeartDataFromDao(startDate, endDate)
                .map(heartDataList -> mapMonthHeartList(startDate, endDate, dayCount, heartDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthHeartData -> notifyMonthHeartData(monthHeartData),
                        throwable -> notifyMonthHeartError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * A null or empty list is reduced as an empty list.
     */
    private HealthHeartDetailData mapMonthHeartList(String startDate, String endDate, int dayCount, List<HeartData> heartDataList) {
        if (heartDataList != null && heartDataList.size() > 0) {
            return dealHeartWeekOrMonthData(heartDataList, false, startDate, endDate, dayCount);
        }
        return dealHeartWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount);
    }

    /**
     * Delivers the month heart summary only while view is non-null.
     */
    private void notifyMonthHeartData(HealthHeartDetailData monthHeartData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthHeartData(monthHeartData);
        }
    }

    /**
     * Failure is reported as an empty month for the same range.
     */
    private void notifyMonthHeartError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthHeartData(dealHeartWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Month oxygen request: range query reduced by dealOxygenWeekOrMonthData with isWeek false.
     */
    @Override
    public void requestMonthOxygenData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getOxygenDataFromDao(startDate, endDate)
                .map(oxygenDataList -> mapMonthOxygenList(startDate, endDate, dayCount, oxygenDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthOxygenData -> notifyMonthOxygenData(monthOxygenData),
                        throwable -> notifyMonthOxygenError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * No rows gives only count and startDate.
     */
    private HealthOxygenDetailData mapMonthOxygenList(String startDate, String endDate, int dayCount, List<OxygenData> oxygenDataList) {
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            return dealOxygenWeekOrMonthData(oxygenDataList, false, startDate, endDate, dayCount);
        }
        return dealOxygenWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount);
    }

    /**
     * Delivers the month oxygen summary only while view is non-null.
     */
    private void notifyMonthOxygenData(HealthOxygenDetailData monthOxygenData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(monthOxygenData);
        }
    }

    /**
     * On error the empty month oxygen result is sent.
     */
    private void notifyMonthOxygenError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(dealOxygenWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Month sleep request: range query reduced by dealSleepWeekOrMonthData with isWeek false, one
     * histogram bar per night with sleep.
     */
    @Override
    public void requestMonthSleepData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getSleepDataFromDao(startDate, endDate)
                .map(sleepDataList -> mapMonthSleepList(startDate, endDate, dayCount, sleepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthSleepData -> notifyMonthSleepData(monthSleepData),
                        throwable -> notifyMonthSleepError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * A null or empty list gives a result with only count and startDate.
     */
    private HealthSleepDetailData mapMonthSleepList(String startDate, String endDate, int dayCount, List<SleepData> sleepDataList) {
        if (sleepDataList != null && sleepDataList.size() > 0) {
            return dealSleepWeekOrMonthData(sleepDataList, false, startDate, endDate, dayCount);
        }
        return dealSleepWeekOrMonthData(new ArrayList<>(), false, startDate, endDate, dayCount);
    }

    /**
     * Delivers the month sleep summary only while view is non-null.
     */
    private void notifyMonthSleepData(HealthSleepDetailData monthSleepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthSleepData(monthSleepData);
        }
    }

    /**
     * Failure sends the empty month sleep result.
     */
    private void notifyMonthSleepError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthSleepData(dealSleepWeekOrMonthData(new ArrayList<>(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Month step request: range query reduced by dealStepWeekOrMonthData with isWeek false, bars
     * by day of month.
     */
    @Override
    public void requestMonthStepData(String startDate, String endDate, int dayCount) {
        addDisposable(((DataRepository3) model).getStepDataFromDao(startDate, endDate)
                .map(stepDataList -> mapMonthStepList(startDate, endDate, dayCount, stepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(monthStepData -> notifyMonthStepData(monthStepData),
                        throwable -> notifyMonthStepError(startDate, endDate, dayCount, throwable)));
    }

    /**
     * With no rows only count and startDate are set.
     */
    private HealthStepDetailData mapMonthStepList(String startDate, String endDate, int dayCount, List<StepData> stepDataList) {
        if (stepDataList != null && stepDataList.size() > 0) {
            return dealStepWeekOrMonthData(stepDataList, false, startDate, endDate, dayCount);
        }
        return dealStepWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount);
    }

    /**
     * Delivers the month step summary only while view is non-null.
     */
    private void notifyMonthStepData(HealthStepDetailData monthStepData) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthStepData(monthStepData);
        }
    }

    /**
     * On error the empty month step result is delivered.
     */
    private void notifyMonthStepError(String startDate, String endDate, int dayCount, Throwable throwable) {
        if (view != null) {
            ((WearDataCallback) view).onResponseWeekOrMonthStepData(dealStepWeekOrMonthData(new ArrayList(), false, startDate, endDate, dayCount));
        }
    }

    /**
     * Year blood request. The twelve month queries are read with blockingFirst, which waits on the
     * calling thread, so the whole job runs on AppUtils.threadPool and only the final delivery is
     * posted back. bloodDataList is filled and read only by that worker task.
     */
    @Override
    public void requestYearBloodData(String startDate, String endDate, int dayCount) {
        List<HealthBloodDetailData> bloodDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Each pass derives a month key from i and startDate, and the range end from
                // dateOfMonth with daysInMonth(monthKey) - 1, so each query covers one month.
                for (int i = 0; i < 12; i++) {
                    String monthKey = DateUtils.monthKey(i, startDate);
                    String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                    // blockingFirst waits for the query's first emission; an error emitted by the
                    // query is rethrown here, and this runnable does not catch it, so no result
                    // reaches the view for that request.
                    List<BloodData> dayBloodList = ((DataRepository3) model).getBloodDataFromDao(monthKey, monthDateStr).blockingFirst();
                    // Months with no rows are left out, so the year list holds only months with
                    // data, at most twelve, and the year reducer never sees an empty month.
                    if (dayBloodList != null && dayBloodList.size() > 0) {
                        // Each month is reduced exactly like a month request, with isWeek false,
                        // so its date is monthKey and its averages cover only positive daily
                        // values; dealBloodYearData later parses that date with yyyy-MM-dd to
                        // place the bar.
                        HealthBloodDetailData data = dealBloodWeekOrMonthData(dayBloodList, false, monthKey, monthDateStr, dayCount);
                        bloodDataList.add(data);
                    }
                }
                Logger.logInfo("hq", bloodDataList.toString());
                // The year reduction also runs on the worker thread; only the callback moves to
                // the UI thread.
                HealthBloodDetailData detailData = dealBloodYearData(bloodDataList, startDate, endDate, dayCount);
                // Delivery is posted with runOnUiThread, and view is checked when the posted task
                // runs rather than when the request started, so a view cleared in between receives
                // nothing.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfo("hq", "dealBloodYearData");
                        if (view != null) {
                            ((WearDataCallback) view).onResponseWeekOrMonthBloodData(detailData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Year glucose request: same worker-thread scheme as the blood year, twelve blocking month
     * queries, each non-empty month reduced by the month reducer and the summaries reduced by
     * dealGlucoseYearData.
     */
    @Override
    public void requestYearGlucoseData(String startDate, String endDate, int dayCount) {
        List<HealthGlucoseDetailData> glucoseDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Month key and range end are derived per pass from i and startDate as in the
                // blood year loop.
                for (int i = 0; i < 12; i++) {
                    String monthKey = DateUtils.monthKey(i, startDate);
                    String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                    List<GlucoseData> dayGlucoseList = ((DataRepository3) model).getGlucoseDataFromDao(monthKey, monthDateStr).blockingFirst();
                    // Months with no glucose rows are skipped rather than added as empty
                    // summaries.
                    if (dayGlucoseList != null && dayGlucoseList.size() > 0) {
                        HealthGlucoseDetailData data = dealGlucoseWeekOrMonthData(dayGlucoseList, false, monthKey, monthDateStr, dayCount);
                        glucoseDataList.add(data);
                    }
                }
                Logger.logInfo("hq", glucoseDataList.toString());
                // Reduced on the worker thread; only the callback is posted to the UI thread.
                HealthGlucoseDetailData detailData = dealGlucoseYearData(glucoseDataList, startDate, endDate, dayCount);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfo("hq", "dealOxygenYearData");
                        if (view != null) {
                            ((WearDataCallback) view).onResponseWeekOrMonthGlucoseData(detailData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Year heart request: twelve blocking month queries on AppUtils.threadPool, reduced first per
     * month and then by dealHeartYearData.
     */
    @Override
    public void requestYearHeartData(String startDate, String endDate, int dayCount) {
        List<HealthHeartDetailData> heartDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 12; i++) {
                    String monthKey = DateUtils.monthKey(i, startDate);
                    String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                    List<HeartData> dayHeartList = ((DataRepository3) model).getHeartDataFromDao(monthKey, monthDateStr).blockingFirst();
                    // Only months with rows contribute; a month reduced here carries its own
                    // resting heart rate, which the year reducer averages.
                    if (dayHeartList != null && dayHeartList.size() > 0) {
                        HealthHeartDetailData data = dealHeartWeekOrMonthData(dayHeartList, false, monthKey, monthDateStr, dayCount);
                        heartDataList.add(data);
                    }
                }
                Logger.logInfo("hq", heartDataList.toString());
                // The year summary is built before switching threads; the UI task only delivers
                // it.
                HealthHeartDetailData detailData = dealHeartYearData(heartDataList, startDate, endDate, dayCount);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfo("hq", "dealHeartYearData");
                        if (view != null) {
                            ((WearDataCallback) view).onResponseWeekOrMonthHeartData(detailData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Year oxygen request: twelve blocking month queries on the worker pool, per-month reduction,
     * then dealOxygenYearData.
     */
    @Override
    public void requestYearOxygenData(String startDate, String endDate, int dayCount) {
        List<HealthOxygenDetailData> oxygenDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 12; i++) {
                    String monthKey = DateUtils.monthKey(i, startDate);
                    String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                    List<OxygenData> dayOxygenList = ((DataRepository3) model).getOxygenDataFromDao(monthKey, monthDateStr).blockingFirst();
                    // Empty months are left out of the list passed to the year reducer.
                    if (dayOxygenList != null && dayOxygenList.size() > 0) {
                        HealthOxygenDetailData data = dealOxygenWeekOrMonthData(dayOxygenList, false, monthKey, monthDateStr, dayCount);
                        oxygenDataList.add(data);
                    }
                }
                Logger.logInfo("hq", oxygenDataList.toString());
                // Reduction happens on the worker; the posted task only checks view and delivers.
                HealthOxygenDetailData detailData = dealOxygenYearData(oxygenDataList, startDate, endDate, dayCount);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfo("hq", "dealOxygenYearData");
                        if (view != null) {
                            ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(detailData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Year sleep request: twelve blocking month queries on the worker pool, each month reduced by
     * dealSleepWeekOrMonthData, then all months by dealSleepYearData.
     */
    @Override
    public void requestYearSleepData(String startDate, String endDate, int dayCount) {
        List<HealthSleepDetailData> sleepDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception while loading or reducing prints the stack trace, and the view
                // then receives a blank result for this year.
                try {
                    for (int i = 0; i < 12; i++) {
                        String monthKey = DateUtils.monthKey(i, startDate);
                        String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                        // A null model ends the month loop early; the months already read are
                        // still reduced and delivered.
                        if (model != null) {
                            List<SleepData> daySleepList = ((DataRepository3) model).getSleepDataFromDao(monthKey, monthDateStr).blockingFirst();
                            if (daySleepList != null && daySleepList.size() > 0) {
                                // Each month summary carries averaged minutes and an averaged
                                // nightly score, and its date is monthKey, which the year reducer
                                // parses to place the bar.
                                HealthSleepDetailData data = dealSleepWeekOrMonthData(daySleepList, false, monthKey, monthDateStr, dayCount);
                                sleepDataList.add(data);
                            }
                        } else {
                            break;
                        }
                    }
                    Logger.logInfo("hq", sleepDataList.toString());
                    // The year reduction runs inside the try, so an exception there also leads to
                    // the blank result.
                    HealthSleepDetailData detailData = dealSleepYearData(sleepDataList, startDate, endDate, dayCount);
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logInfo("hq", "dealSleepYearData");
                            if (view != null) {
                                ((WearDataCallback) view).onResponseWeekOrMonthSleepData(detailData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // dealSleepYearData on an empty list returns only count and startDate, the
                    // same as a year without sleep data.
                    HealthSleepDetailData emptyData = dealSleepYearData(new ArrayList<>(), startDate, endDate, dayCount);
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                ((WearDataCallback) view).onResponseWeekOrMonthSleepData(emptyData);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Year step request: twelve blocking month queries on the worker pool, each non-empty month
     * reduced to monthly means, then dealStepYearData.
     */
    @Override
    public void requestYearStepData(String startDate, String endDate, int dayCount) {
        List<HealthStepDetailData> stepDataList = new ArrayList<>();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 12; i++) {
                    String monthKey = DateUtils.monthKey(i, startDate);
                    String monthDateStr = DateUtils.dateOfMonth(DateUtils.daysInMonth(monthKey) - 1, monthKey);
                    // A null model skips only that month and the loop goes on, unlike the sleep
                    // year loop which stops; with model null for all months the year result is
                    // empty.
                    if (model != null) {
                        List<StepData> dayStepList = ((DataRepository3) model).getStepDataFromDao(monthKey, monthDateStr).blockingFirst();
                        if (dayStepList != null && !dayStepList.isEmpty()) {
                            HealthStepDetailData data = dealStepWeekOrMonthData(dayStepList, false, monthKey, monthDateStr, dayCount);
                            stepDataList.add(data);
                        }
                    }
                }
                Logger.logInfo("hq", stepDataList.toString());
                // Built on the worker thread and delivered through runOnUiThread.
                HealthStepDetailData detailData = dealStepYearData(stepDataList, startDate, endDate, dayCount);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfo("hq", "dealSleepYearData");
                        if (view != null) {
                            ((WearDataCallback) view).onResponseWeekOrMonthStepData(detailData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the day blood-pressure chart. The stored daily averages are copied, then each detail
     * reading becomes a systolic and a diastolic bar at its minute of day, and the four extremes
     * are tracked over the readings that were kept. count and the slash-formatted date are set for
     * any input.
     */
    @Override
    public HealthBloodDetailData dealBloodData(BloodData bloodData, String sourceDate, int dayCount) {
        HealthBloodDetailData data = new HealthBloodDetailData();
        data.setAvgDBP(bloodData.getAvgDBP());
        data.setAvgSBP(bloodData.getAvgSBP());
        data.setCount(dayCount);
        // Dashes become slashes in the label, so an input in yyyy-MM-dd form shows as yyyy/MM/dd.
        data.setDate(sourceDate.replace("-", "/"));
        List<ColumnChartView.ValueBean> sbpList = new ArrayList<>();
        List<ColumnChartView.ValueBean> dbpList = new ArrayList<>();
        int maxSBP = 0;
        int minSBP = 0;
        int maxDBP = 0;
        int minDBP = 0;
        // The detail list is read only when the record's timestamp is non-zero; otherwise both
        // series stay empty and all four extremes stay 0.
        if (bloodData.getTimestamp() != 0) {
            List<BloodDetailData> bloodDetailDataList = bloodData.getBloodDetails();
            Logger.logTagged(getClass().getSimpleName(), "dealBloodData = " + bloodDetailDataList.toString());
            // repeatList holds the minutes already plotted; only the first reading at a given
            // minute makes a bar and feeds the extremes, and later ones at that minute are
            // dropped.
            List<Integer> repeatList = new ArrayList<>();
            for (BloodDetailData bloodDetailData : bloodDetailDataList) {
                // Minute of day from the formatted hour and minute: a reading at 14:35 gives 14 *
                // 60 + 35 = 875, a value from 0 to 1439 on the day chart's time axis.
                int allMinute = Integer.parseInt(DateUtils.formatTime(bloodDetailData.getTimestamp(), "HH")) * 60 + Integer.parseInt(DateUtils.formatTime(bloodDetailData.getTimestamp(), "mm"));
                if (!repeatList.contains(allMinute)) {
                    ColumnChartView.ValueBean sbpValueBean = new ColumnChartView.ValueBean();
                    ColumnChartView.ValueBean dbpValueBean = new ColumnChartView.ValueBean();
                    sbpValueBean.setTime(allMinute);
                    int sbp = bloodDetailData.getSBP();
                    int dbp = bloodDetailData.getDBP();
                    maxSBP = Math.max(maxSBP, sbp);
                    // min starts at 0 and 0 means not set yet, so the first reading seeds it:
                    // readings 128, 117, 135 give minSBP 117 and maxSBP 135.
                    if (minSBP != 0) {
                        minSBP = Math.min(minSBP, sbp);
                    } else {
                        minSBP = sbp;
                    }
                    maxDBP = Math.max(maxDBP, dbp);
                    // The diastolic minimum uses the same 0-as-unset rule, independently of the
                    // systolic one.
                    if (minDBP != 0) {
                        minDBP = Math.min(minDBP, dbp);
                    } else {
                        minDBP = dbp;
                    }
                    sbpValueBean.setData(bloodDetailData.getSBP());
                    sbpList.add(sbpValueBean);
                    dbpValueBean.setTime(allMinute);
                    dbpValueBean.setData(bloodDetailData.getDBP());
                    dbpList.add(dbpValueBean);
                    repeatList.add(allMinute);
                }
            }
        }
        data.setMaxSbp(maxSBP);
        data.setMinSbp(minSBP);
        data.setMaxDbp(maxDBP);
        data.setMinDbp(minDBP);
        data.setSbpData(sbpList);
        data.setDbpData(dbpList);
        return data;
    }

    /**
     * Reduces daily blood records over a week or a month to one bar per day plus overall averages
     * and extremes. Records are walked in list order; with an empty list only count and the date
     * label are set.
     */
    @Override
    public HealthBloodDetailData dealBloodWeekOrMonthData(List<BloodData> bloodDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        // currentTime is today's date formatted and parsed back through yyyy-MM-dd; records whose
        // timestamp is greater than this value are left out of sums, extremes and bars.
        long currentTime = DateUtils.parseDate(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
        HealthBloodDetailData data = new HealthBloodDetailData();
        data.setCount(weekDayCount);
        // Week labels are startDate and endDate with slashes, joined by a dash; month labels keep
        // startDate as passed, which the year reducer later parses as yyyy-MM-dd.
        if (isWeek) {
            data.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
        } else {
            data.setDate(startDate);
        }
        int avgSBP = 0;
        int avgDBP = 0;
        if (bloodDataList.size() > 0) {
            List<ColumnChartView.ValueBean> sbpList = new ArrayList<>(bloodDataList.size());
            List<ColumnChartView.ValueBean> dbpList = new ArrayList<>(bloodDataList.size());
            int sumSBP = 0;
            int sumDBP = 0;
            int maxSBP = 0;
            int minSBP = 0;
            int maxDBP = 0;
            int minDBP = 0;
            for (BloodData bloodData : bloodDataList) {
                if (bloodData.getTimestamp() > currentTime) {
                    continue;
                }
                ColumnChartView.ValueBean sbpValueBean = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean dbpValueBean = new ColumnChartView.ValueBean();
                // Sums take every kept record, including those with an average of 0, while the
                // divisor below counts only records with a positive average, so zero days add
                // nothing and do not lower the mean: 120, 0, 130 give 250 / 2 = 125.
                sumSBP += bloodData.getAvgSBP();
                sumDBP += bloodData.getAvgDBP();
                int sbp = bloodData.getAvgSBP();
                int dbp = bloodData.getAvgDBP();
                // Only positive averages make a bar and count toward the extremes; systolic and
                // diastolic are filtered separately, so the two series can differ in length.
                if (bloodData.getAvgSBP() > 0) {
                    maxSBP = Math.max(maxSBP, sbp);
                    if (minSBP != 0) {
                        minSBP = Math.min(minSBP, sbp);
                    } else {
                        minSBP = sbp;
                    }
                    if (isWeek) {
                        // The stored timestamp is multiplied by 1000L before DateUtils sees it;
                        // the bar position is day of week for a week and day of month for a month.
                        sbpValueBean.setTime(DateUtils.dayOfWeek(bloodData.getTimestamp() * 1000L));
                    } else {
                        sbpValueBean.setTime(DateUtils.dayOfMonth(bloodData.getTimestamp() * 1000L));
                    }
                    sbpValueBean.setData(bloodData.getAvgSBP());
                    sbpList.add(sbpValueBean);
                }
                if (bloodData.getAvgDBP() > 0) {
                    maxDBP = Math.max(maxDBP, dbp);
                    if (minDBP != 0) {
                        minDBP = Math.min(minDBP, dbp);
                    } else {
                        minDBP = dbp;
                    }
                    if (isWeek) {
                        dbpValueBean.setTime(DateUtils.dayOfWeek(bloodData.getTimestamp() * 1000L));
                    } else {
                        dbpValueBean.setTime(DateUtils.dayOfMonth(bloodData.getTimestamp() * 1000L));
                    }
                    dbpValueBean.setData(bloodData.getAvgDBP());
                    dbpList.add(dbpValueBean);
                }
            }
            // Integer division truncates: a systolic sum of 371 over 3 bars gives 123.
            avgSBP = sumSBP / sbpList.size();
            avgDBP = sumDBP / dbpList.size();
            data.setDbpData(dbpList);
            data.setSbpData(sbpList);
            data.setAvgSBP(avgSBP);
            data.setAvgDBP(avgDBP);
            data.setMaxSbp(maxSBP);
            data.setMinSbp(minSBP);
            data.setMaxDbp(maxDBP);
            data.setMinDbp(minDBP);
        }
        return data;
    }

    /**
     * Reduces up to twelve month summaries into a year chart. It mirrors the month reducer but
     * reads each month's average fields and places bars by month: the month summary's date, parsed
     * as yyyy-MM-dd, gives monthOfYear, and one is subtracted for the bar position.
     */
    @Override
    public HealthBloodDetailData dealBloodYearData(List<HealthBloodDetailData> bloodDataList, String startDate, String endDate, int weekDayCount) {
        HealthBloodDetailData data = new HealthBloodDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        int avgSBP = 0;
        int avgDBP = 0;
        if (bloodDataList.size() > 0) {
            List<ColumnChartView.ValueBean> sbpList = new ArrayList<>(bloodDataList.size());
            List<ColumnChartView.ValueBean> dbpList = new ArrayList<>(bloodDataList.size());
            int sumSBP = 0;
            int sumDBP = 0;
            int maxSBP = 0;
            int minSBP = 0;
            int maxDBP = 0;
            int minDBP = 0;
            for (HealthBloodDetailData bloodData : bloodDataList) {
                ColumnChartView.ValueBean sbpValueBean = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean dbpValueBean = new ColumnChartView.ValueBean();
                // The same sum and positive-count scheme as the month reducer, so the year average
                // is an unweighted mean of monthly averages: months averaging 120 and 130 give 125
                // whatever the number of days behind each.
                sumSBP += bloodData.getAvgSBP();
                sumDBP += bloodData.getAvgDBP();
                int sbp = bloodData.getAvgSBP();
                int dbp = bloodData.getAvgDBP();
                if (bloodData.getAvgSBP() > 0) {
                    maxSBP = Math.max(maxSBP, sbp);
                    if (minSBP != 0) {
                        minSBP = Math.min(minSBP, sbp);
                    } else {
                        minSBP = sbp;
                    }
                    // The month summary's date is the monthKey it was built with; it has to parse
                    // with yyyy-MM-dd for the bar to land in its slot.
                    sbpValueBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(bloodData.getDate(), "yyyy-MM-dd")) - 1);
                    sbpValueBean.setData(bloodData.getAvgSBP());
                    sbpList.add(sbpValueBean);
                }
                if (bloodData.getAvgDBP() > 0) {
                    maxDBP = Math.max(maxDBP, dbp);
                    if (minDBP != 0) {
                        minDBP = Math.min(minDBP, dbp);
                    } else {
                        minDBP = dbp;
                    }
                    dbpValueBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(bloodData.getDate(), "yyyy-MM-dd")) - 1);
                    dbpValueBean.setData(bloodData.getAvgDBP());
                    dbpList.add(dbpValueBean);
                }
            }
            avgSBP = sumSBP / sbpList.size();
            avgDBP = sumDBP / dbpList.size();
            data.setDbpData(dbpList);
            data.setSbpData(sbpList);
            data.setAvgSBP(avgSBP);
            data.setAvgDBP(avgDBP);
            data.setMaxSbp(maxSBP);
            data.setMinSbp(minSBP);
            data.setMaxDbp(maxDBP);
            data.setMinDbp(minDBP);
        }
        return data;
    }

    /**
     * Builds the day glucose chart. Averages and extremes come straight from the stored record,
     * the current value is the last detail reading or, without details, the record's own value,
     * and the details are grouped into half-hour slots that each become one bar with mean, max and
     * min.
     */
    @Override
    public HealthGlucoseDetailData dealGlucoseData(GlucoseData glucoseData, String sourceDate, int dayCount) {
        HealthGlucoseDetailData data = new HealthGlucoseDetailData();
        List<GlucoseDetailData> glucoseDetailDatas = glucoseData.getGlucoseDetailDataList();
        data.setAvgGlucose(glucoseData.getAvgGlucose());
        data.setMaxGlucose(glucoseData.getMaxGlucose());
        data.setMinGlucose(glucoseData.getMinGlucose());
        if (glucoseDetailDatas != null && glucoseDetailDatas.size() > 0) {
            // The last element in list order is taken as the current reading together with its
            // time; the list is not sorted here, so this depends on the order it is stored in.
            data.setGlucose(glucoseDetailDatas.get(glucoseDetailDatas.size() - 1).getGlucose());
            data.setDateTimes(glucoseDetailDatas.get(glucoseDetailDatas.size() - 1).getDateTimes());
        } else {
            data.setGlucose(glucoseData.getGlucose());
            data.setDateTimes(glucoseData.getDateTimes());
        }
        data.setCount(dayCount);
        data.setDate(sourceDate.replace("-", "/"));
        List<ColumnChartView.ValueBean> glucoseList = new ArrayList<>();
        // The half-hour bars are built only when the record's timestamp is non-zero; otherwise the
        // chart list stays empty.
        if (glucoseData.getTimestamp() != 0) {
            List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
            Logger.logTagged(getClass().getSimpleName(), "dealGlucoseData = " + glucoseDetailDataList.toString());
            // HashMap gives no ordering guarantee, so bars are appended in whatever order the map
            // iterates, not necessarily by slot.
            Map<Integer, List<GlucoseDetailData>> dataMap = new HashMap<>();
            for (GlucoseDetailData data2 : glucoseDetailDataList) {
                int allMinute = Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "HH")) * 60 + Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "mm"));
                // key is the half-hour slot, 0 to 47: a reading at 07:45 is minute 465 and slot
                // 465 / 30 = 15.
                int key = allMinute / 30;
                List<GlucoseDetailData> glucoseLists = dataMap.get(key);
                if (glucoseLists == null) {
                    glucoseLists = new ArrayList<>();
                }
                glucoseLists.add(data2);
                dataMap.put(key, glucoseLists);
            }
            if (dataMap.size() > 0) {
                for (Map.Entry<Integer, List<GlucoseDetailData>> entry : dataMap.entrySet()) {
                    int max = 0;
                    int min = 0;
                    int sum = 0;
                    int length = 0;
                    ColumnChartView.ValueBean valueBean = new ColumnChartView.ValueBean();
                    int default_time = entry.getKey();
                    List<GlucoseDetailData> glucoseList2 = entry.getValue();
                    for (GlucoseDetailData glucoseDetail : glucoseList2) {
                        int count = glucoseDetail.getGlucose();
                        // min treats 0 as unset, so a 0 reading is replaced by the next reading in
                        // the slot; readings 5, 6, 8 give min 5, max 8 and mean 19 / 3 = 6.
                        if (min == 0) {
                            min = count;
                        } else {
                            min = Math.min(min, count);
                        }
                        max = Math.max(max, count);
                        sum += count;
                        length++;
                    }
                    // The bar's time is the slot number, not a minute, unlike the blood and heart
                    // day charts.
                    valueBean.setTime(default_time);
                    if (length > 0) {
                        valueBean.setData(sum / length);
                    }
                    valueBean.setMax(max);
                    valueBean.setMin(min);
                    glucoseList.add(valueBean);
                }
            }
        }
        data.setData(glucoseList);
        return data;
    }

    /**
     * Reduces daily glucose records to one bar per day carrying that day's value, max and min,
     * plus overall mean and extremes and a current value taken from the newest record.
     */
    @Override
    public HealthGlucoseDetailData dealGlucoseWeekOrMonthData(List<GlucoseData> glucoseDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        // Records with a timestamp above today's parsed date are skipped, as in the blood reducer.
        long currentTime = DateUtils.parseDate(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
        HealthGlucoseDetailData data = new HealthGlucoseDetailData();
        data.setCount(weekDayCount);
        int glucose = 0;
        if (isWeek) {
            data.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
        } else {
            data.setDate(startDate);
        }
        int avgGlucose = 0;
        if (glucoseDataList.size() > 0) {
            long dateTime = 0L;
            List<ColumnChartView.ValueBean> glucoseList = new ArrayList<>(glucoseDataList.size());
            int sumGlucose = 0;
            int maxGlucose = 0;
            int minGlucose = 0;
            int minGlucoseBack = 0;
            for (GlucoseData glucoseData : glucoseDataList) {
                if (glucoseData.getTimestamp() > currentTime) {
                    continue;
                }
                // dateTime tracks the largest timestamp seen, so the current value comes from the
                // newest record whatever the list order; if that record has no details, glucose
                // keeps the value found earlier.
                if (glucoseData.getTimestamp() > dateTime) {
                    dateTime = glucoseData.getTimestamp();
                    List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
                    if (glucoseDetailDataList != null && glucoseDetailDataList.size() > 0) {
                        glucose = glucoseDetailDataList.get(glucoseDetailDataList.size() - 1).getGlucose();
                    }
                }
                ColumnChartView.ValueBean glucoseBean = new ColumnChartView.ValueBean();
                sumGlucose += glucoseData.getGlucose();
                // minGlucoseBack marks that the first kept record has seeded minGlucose, even with
                // a 0 minimum; later records only lower it. Extremes use every kept record, not
                // only those with a positive value.
                if (minGlucoseBack == 0) {
                    minGlucoseBack = 1;
                    minGlucose = glucoseData.getMinGlucose();
                } else if (minGlucose > glucoseData.getMinGlucose()) {
                    minGlucose = glucoseData.getMinGlucose();
                }
                if (maxGlucose < glucoseData.getMaxGlucose()) {
                    maxGlucose = glucoseData.getMaxGlucose();
                }
                // Only records with a positive value make a bar, and that bar count is the divisor
                // for the mean, while the sum takes all kept records.
                if (glucoseData.getGlucose() > 0) {
                    if (isWeek) {
                        glucoseBean.setTime(DateUtils.dayOfWeek(glucoseData.getTimestamp() * 1000L));
                    } else {
                        glucoseBean.setTime(DateUtils.dayOfMonth(glucoseData.getTimestamp() * 1000L));
                    }
                    glucoseBean.setData(glucoseData.getGlucose());
                    glucoseBean.setMax(glucoseData.getMaxGlucose());
                    glucoseBean.setMin(glucoseData.getMinGlucose());
                    glucoseList.add(glucoseBean);
                }
            }
            // The ternary keeps the mean at 0 when no record had a positive value instead of
            // dividing by zero.
            avgGlucose = glucoseList.size() > 0 ? sumGlucose / glucoseList.size() : 0;
            // With no detail reading in the newest record, glucose stays 0 and the current value
            // falls back to the mean.
            data.setGlucose(glucose == 0 ? avgGlucose : glucose);
            data.setMinGlucose(minGlucose);
            data.setMaxGlucose(maxGlucose);
            data.setAvgGlucose(avgGlucose);
            data.setData(glucoseList);
        }
        return data;
    }

    /**
     * Year glucose reducer: one bar per month from each month summary's glucose, max and min,
     * positioned by monthOfYear of its date minus one. Each month contributes its glucose field,
     * which the month reducer set to the newest reading when one existed, not to its average; the
     * year's current value and average are both the mean over months with a positive value.
     */
    @Override
    public HealthGlucoseDetailData dealGlucoseYearData(List<HealthGlucoseDetailData> glucoseDataList, String startDate, String endDate, int weekDayCount) {
        HealthGlucoseDetailData data = new HealthGlucoseDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        int avgGlucose = 0;
        if (glucoseDataList.size() > 0) {
            List<ColumnChartView.ValueBean> glucoseList = new ArrayList<>(glucoseDataList.size());
            int sumGlucose = 0;
            int maxGlucose = 0;
            int minGlucose = 0;
            int minGlucoseBack = 0;
            for (HealthGlucoseDetailData glucoseData : glucoseDataList) {
                ColumnChartView.ValueBean glucoseBean = new ColumnChartView.ValueBean();
                sumGlucose += glucoseData.getGlucose();
                // The first month seeds the minimum even when it is 0; later months only lower it.
                if (minGlucoseBack == 0) {
                    minGlucoseBack = 1;
                    minGlucose = glucoseData.getMinGlucose();
                } else if (minGlucose > glucoseData.getMinGlucose()) {
                    minGlucose = glucoseData.getMinGlucose();
                }
                if (maxGlucose < glucoseData.getMaxGlucose()) {
                    maxGlucose = glucoseData.getMaxGlucose();
                }
                if (glucoseData.getGlucose() > 0) {
                    glucoseBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(glucoseData.getDate(), "yyyy-MM-dd")) - 1);
                    glucoseBean.setData(glucoseData.getGlucose());
                    glucoseBean.setMax(glucoseData.getMaxGlucose());
                    glucoseBean.setMin(glucoseData.getMinGlucose());
                    glucoseList.add(glucoseBean);
                }
            }
            avgGlucose = glucoseList.size() > 0 ? sumGlucose / glucoseList.size() : 0;
            data.setGlucose(avgGlucose);
            data.setMinGlucose(minGlucose);
            data.setMaxGlucose(maxGlucose);
            data.setAvgGlucose(avgGlucose);
            data.setData(glucoseList);
        }
        return data;
    }

    /**
     * Builds the day heart-rate chart. Stored average and extremes are copied, the current value
     * is the last detail after sorting, each distinct minute becomes one bar holding that minute's
     * highest reading, and readings in the 03:00 to 05:00 window are averaged as resting rate.
     */
    @Override
    public HealthHeartDetailData dealHeartData(HeartData heartData, String sourceDate, int dayCount) {
        HealthHeartDetailData data = new HealthHeartDetailData();
        data.setAvgHeart(heartData.getAvgHeart());
        data.setMaxHeart(heartData.getMaxHeart());
        data.setMinHeart(heartData.getMinHeart());
        List<HeartDetailData> heartDetailDatas = heartData.getHeartDetails();
        if (heartDetailDatas != null && heartDetailDatas.size() > 0) {
            // Collections.sort orders the list getHeartDetails returned, in place, by
            // HeartDetailData's natural ordering; the last element after sorting gives the current
            // value, and without details the record's heart rate is used.
            Collections.sort(heartDetailDatas);
            data.setHeart(heartDetailDatas.get(heartDetailDatas.size() - 1).getHeart());
        } else {
            data.setHeart(heartData.getHeartRate());
        }
        data.setCount(dayCount);
        data.setDate(sourceDate.replace("-", "/"));

        List<ColumnChartView.ValueBean> heartList = new ArrayList<>();
        int sumRestHeart = 0;
        int restHeartBeat = 0;
        if (heartData.getTimestamp() != 0) {
            List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();
            // TreeMap keeps minutes ascending, so the bars come out in time order; each minute
            // collects every reading taken at it.
            Map<Integer, List<Integer>> dataMap = new TreeMap<>();
            for (HeartDetailData data2 : heartDetailDataList) {
                int allMinute = Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "HH")) * 60 + Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "mm"));
                List<Integer> value = dataMap.get(allMinute);
                if (value == null) {
                    value = new ArrayList<>();
                }
                value.add(data2.getHeart());
                dataMap.put(allMinute, value);
                // Resting heart rate is taken from readings between 03:00 and 05:00
                if (allMinute >= 180 && allMinute <= 300) {
                    // The bounds are inclusive, so a reading at exactly 05:00 (minute 300) counts;
                    // readings 58, 62 and 60 in the window give a resting rate of 180 / 3 = 60.
                    sumRestHeart += data2.getHeart();
                    restHeartBeat += 1;
                }
            }
            for (Map.Entry<Integer, List<Integer>> entry : dataMap.entrySet()) {
                ColumnChartView.ValueBean valueBean = new ColumnChartView.ValueBean();
                int default_time = entry.getKey();
                List<Integer> heartList2 = entry.getValue();
                // Collections.max picks the highest reading of that minute; the list is never
                // empty because one is created only when a reading is added.
                int max = Collections.max(heartList2);
                valueBean.setTime(default_time);
                valueBean.setData(max);
                heartList.add(valueBean);
            }
            Logger.logInfo(getClass().getSimpleName(), "dealHeartData = " + heartList.toString());
        }
        // Resting rate is set only when at least one reading fell in the window; otherwise the
        // field keeps its default.
        if (restHeartBeat > 0) {
            data.setRestHeart(sumRestHeart / restHeartBeat);
        }
        data.setData(heartList);
        return data;
    }

    /**
     * Reduces daily heart records over a week or a month. Only the first record for each bar
     * position is used, and the results are written into data on every pass, so the final values
     * are those after the last record that passed the future-date filter.
     */
    @Override
    public HealthHeartDetailData dealHeartWeekOrMonthData(List<HeartData> heartDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        long currentTime = DateUtils.parseDate(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
        HealthHeartDetailData data = new HealthHeartDetailData();
        data.setCount(weekDayCount);
        if (isWeek) {
            data.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
        } else {
            data.setDate(startDate);
        }
        int avgHeart = 0;
        if (heartDataList.size() > 0) {
            int heart = 0;
            long dateTime = 0L;
            List<ColumnChartView.ValueBean> heartList = new ArrayList<>(heartDataList.size());
            List<Integer> timesList = new ArrayList<>();
            int sumHeart = 0;
            int maxHeart = 0;
            int minHeart = 0;
            int minHeartBack = 0;
            int sumRestHeart = 0;
            int restHeartBeat = 0;
            for (HeartData heartData : heartDataList) {
                Logger.logInfo("hq", "heartData = " + heartData.toString());
                if (heartData.getTimestamp() > currentTime) {
                    continue;
                }
                // The newest record by timestamp supplies the current heart value, the last detail
                // after sorting in place; a record without details leaves the earlier value.
                if (heartData.getTimestamp() > dateTime) {
                    dateTime = heartData.getTimestamp();
                    List<HeartDetailData> heartDetailDatas = heartData.getHeartDetails();
                    if (heartDetailDatas != null && heartDetailDatas.size() > 0) {
                        Collections.sort(heartDetailDatas);
                        heart = heartDetailDatas.get(heartDetailDatas.size() - 1).getHeart();
                    }
                }
                // allTime is the bar position, day of week for a week and day of month for a
                // month; it is also the key for skipping later records of the same day.
                int allTime;
                if (isWeek) {
                    allTime = DateUtils.dayOfWeek(heartData.getTimestamp() * 1000L);
                } else {
                    allTime = DateUtils.dayOfMonth(heartData.getTimestamp() * 1000L);
                }
                // timesList holds positions already handled; a second record for the same position
                // is skipped for sums, extremes and resting rate, though it can still supply the
                // current heart value above.
                if (!timesList.contains(allTime)) {
                    int sumRestHeart2 = 0;
                    int restHeartBeat2 = 0;
                    // Resting rate is averaged per day first and then across days: days with
                    // window means 60 and 64 give 62, however many readings each had.
                    for (HeartDetailData heartDetailData : heartData.getHeartDetails()) {
                        int allMinute = Integer.parseInt(DateUtils.formatTime(heartDetailData.getTimestamp(), "HH")) * 60 + Integer.parseInt(DateUtils.formatTime(heartDetailData.getTimestamp(), "mm"));
                        if (allMinute >= 180 && allMinute <= 300) {
                            sumRestHeart2 += heartDetailData.getHeart();
                            restHeartBeat2 += 1;
                        }
                    }
                    if (restHeartBeat2 > 0) {
                        sumRestHeart += sumRestHeart2 / restHeartBeat2;
                        restHeartBeat += 1;
                    }
                    ColumnChartView.ValueBean heartBean = new ColumnChartView.ValueBean();
                    // The sum takes every first-of-day record, while the divisor counts only bars
                    // with a positive average.
                    sumHeart += heartData.getAvgHeart();
                    // The first counted day seeds the minimum; later days only lower it.
                    if (minHeartBack == 0) {
                        minHeartBack = 1;
                        minHeart = heartData.getMinHeart();
                    } else if (minHeart > heartData.getMinHeart()) {
                        minHeart = heartData.getMinHeart();
                    }
                    if (maxHeart < heartData.getMaxHeart()) {
                        maxHeart = heartData.getMaxHeart();
                    }
                    if (heartData.getAvgHeart() > 0) {
                        heartBean.setTime(allTime);
                        heartBean.setData(heartData.getAvgHeart());
                        heartBean.setMax(heartData.getMaxHeart());
                        heartBean.setMin(heartData.getMinHeart());
                        heartList.add(heartBean);
                    }
                }
                // These setters run once per record that passed the future filter, including
                // skipped duplicates, so the last pass leaves the final values; if every record is
                // filtered out, data keeps only count and date.
                avgHeart = heartList.size() > 0 ? sumHeart / heartList.size() : 0;
                data.setData(heartList);
                data.setHeart(heart == 0 ? avgHeart : heart);
                data.setMinHeart(minHeart);
                data.setMaxHeart(maxHeart);
                data.setAvgHeart(avgHeart);
                if (restHeartBeat > 0) {
                    data.setRestHeart(sumRestHeart / restHeartBeat);
                }
                // The position is recorded after the first record for it has been handled.
                timesList.add(allTime);
            }
        }
        return data;
    }

    /**
     * Year heart reducer over month summaries: one bar per month with a positive average,
     * positioned by monthOfYear of its date minus one, extremes over all months, and resting rate
     * averaged over the months that have one.
     */
    @Override
    public HealthHeartDetailData dealHeartYearData(List<HealthHeartDetailData> heartDataList, String startDate, String endDate, int weekDayCount) {
        HealthHeartDetailData data = new HealthHeartDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        int avgHeart = 0;
        if (heartDataList.size() > 0) {
            List<ColumnChartView.ValueBean> heartList = new ArrayList<>(heartDataList.size());
            int sumHeart = 0;
            int sumRestHeart = 0;
            int restHeartBeat = 0;
            int maxHeart = 0;
            int minHeart = 0;
            int minHeartBack = 0;
            for (HealthHeartDetailData heartData : heartDataList) {
                ColumnChartView.ValueBean heartBean = new ColumnChartView.ValueBean();
                sumHeart += heartData.getAvgHeart();
                // A month without a resting rate (0) adds nothing and is not counted, so the
                // yearly resting rate is the mean of the months that have one.
                int heartRate = heartData.getRestHeart();
                if (heartRate > 0) {
                    sumRestHeart += heartRate;
                    restHeartBeat += 1;
                }
                if (minHeartBack == 0) {
                    minHeartBack = 1;
                    minHeart = heartData.getMinHeart();
                } else if (minHeart > heartData.getMinHeart()) {
                    minHeart = heartData.getMinHeart();
                }
                if (maxHeart < heartData.getMaxHeart()) {
                    maxHeart = heartData.getMaxHeart();
                }
                if (heartData.getAvgHeart() > 0) {
                    heartBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(heartData.getDate(), "yyyy-MM-dd")) - 1);
                    heartBean.setData(heartData.getAvgHeart());
                    heartBean.setMax(heartData.getMaxHeart());
                    heartBean.setMin(heartData.getMinHeart());
                    heartList.add(heartBean);
                }
            }
            // The divisor here is the number of month summaries rather than the number of bars:
            // monthly averages 70, 0 and 74 give 144 / 3 = 48.
            avgHeart = sumHeart / heartDataList.size();
            data.setData(heartList);
            data.setHeart(avgHeart);
            data.setMinHeart(minHeart);
            data.setMaxHeart(maxHeart);
            data.setAvgHeart(avgHeart);
            if (restHeartBeat > 0) {
                data.setRestHeart(sumRestHeart / restHeartBeat);
            }
        }
        return data;
    }

    /**
     * Builds the day blood-oxygen chart exactly like the glucose one: stored average and extremes
     * copied, the current value from the last detail or the record itself, and details grouped
     * into half-hour slots that become bars with mean, max and min.
     */
    @Override
    public HealthOxygenDetailData dealOxygenData(OxygenData oxygenData, String sourceDate, int dayCount) {
        HealthOxygenDetailData data = new HealthOxygenDetailData();
        List<OxygenDetailData> oxygenDetailDatas = oxygenData.getOxygenDetailDataList();
        data.setAvgOxygen(oxygenData.getAvgOxygen());
        data.setMaxOxygen(oxygenData.getMaxOxygen());
        data.setMinOxygen(oxygenData.getMinOxygen());
        if (oxygenDetailDatas != null && oxygenDetailDatas.size() > 0) {
            // The last detail in list order is taken as the current reading along with its time;
            // the list is not sorted here.
            data.setOxygen(oxygenDetailDatas.get(oxygenDetailDatas.size() - 1).getOxygen());
            data.setDateTimes(oxygenDetailDatas.get(oxygenDetailDatas.size() - 1).getDateTimes());
        } else {
            data.setOxygen(oxygenData.getOxygen());
            data.setDateTimes(oxygenData.getDateTimes());
        }
        data.setCount(dayCount);
        data.setDate(sourceDate.replace("-", "/"));
        List<ColumnChartView.ValueBean> oxygenList = new ArrayList<>();
        // Slot bars are built only when the record's timestamp is non-zero; otherwise the chart
        // list stays empty.
        if (oxygenData.getTimestamp() != 0) {
            List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
            Logger.logTagged(getClass().getSimpleName(), "dealOxygenData = " + oxygenDetailDataList.toString());
            Map<Integer, List<OxygenDetailData>> dataMap = new HashMap<>();
            for (OxygenDetailData data2 : oxygenDetailDataList) {
                int allMinute = Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "HH")) * 60 + Integer.parseInt(DateUtils.formatTime(data2.getTimestamp(), "mm"));
                // Half-hour slot from minute of day: 22:10 is minute 1330 and slot 1330 / 30 = 44.
                int key = allMinute / 30;
                List<OxygenDetailData> oxygenLists = dataMap.get(key);
                if (oxygenLists == null) {
                    oxygenLists = new ArrayList<>();
                }
                oxygenLists.add(data2);
                dataMap.put(key, oxygenLists);
            }
            if (dataMap.size() > 0) {
                for (Map.Entry<Integer, List<OxygenDetailData>> entry : dataMap.entrySet()) {
                    int max = 0;
                    int min = 0;
                    int sum = 0;
                    int length = 0;
                    ColumnChartView.ValueBean valueBean = new ColumnChartView.ValueBean();
                    int default_time = entry.getKey();
                    List<OxygenDetailData> oxygenList2 = entry.getValue();
                    for (OxygenDetailData oxygenDetail : oxygenList2) {
                        int count = oxygenDetail.getOxygen();
                        // 0 counts as an unset minimum; readings 96, 98, 95 in one slot give min
                        // 95, max 98 and mean 289 / 3 = 96.
                        if (min == 0) {
                            min = count;
                        } else {
                            min = Math.min(min, count);
                        }
                        max = Math.max(max, count);
                        sum += count;
                        length++;
                    }
                    valueBean.setTime(default_time);
                    if (length > 0) {
                        valueBean.setData(sum / length);
                    }
                    valueBean.setMax(max);
                    valueBean.setMin(min);
                    oxygenList.add(valueBean);
                }
            }
        }
        data.setData(oxygenList);
        return data;
    }

    /**
     * Reduces daily oxygen records to one bar per day with value, max and min, plus overall mean
     * and extremes and a current value from the newest record, following the glucose reducer.
     */
    @Override
    public HealthOxygenDetailData dealOxygenWeekOrMonthData(List<OxygenData> oxygenDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        long currentTime = DateUtils.parseDate(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
        HealthOxygenDetailData data = new HealthOxygenDetailData();
        data.setCount(weekDayCount);
        int oxygen = 0;
        if (isWeek) {
            data.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
        } else {
            data.setDate(startDate);
        }
        int avgOxygen = 0;
        if (oxygenDataList.size() > 0) {
            long dateTime = 0L;
            List<ColumnChartView.ValueBean> oxygenList = new ArrayList<>(oxygenDataList.size());
            int sumOxygen = 0;
            int maxOxygen = 0;
            int minOxygen = 0;
            int minOxygenBack = 0;
            for (OxygenData oxygenData : oxygenDataList) {
                if (oxygenData.getTimestamp() > currentTime) {
                    continue;
                }
                // The record with the largest timestamp supplies the current value from its last
                // detail; without details the earlier value stays.
                if (oxygenData.getTimestamp() > dateTime) {
                    dateTime = oxygenData.getTimestamp();
                    List<OxygenDetailData> oxygenDetailDatas = oxygenData.getOxygenDetailDataList();
                    if (oxygenDetailDatas != null && oxygenDetailDatas.size() > 0) {
                        oxygen = oxygenDetailDatas.get(oxygenDetailDatas.size() - 1).getOxygen();
                    }
                }
                ColumnChartView.ValueBean oxygenBean = new ColumnChartView.ValueBean();
                sumOxygen += oxygenData.getOxygen();
                // The first kept record seeds the minimum even when it is 0; extremes cover every
                // kept record.
                if (minOxygenBack == 0) {
                    minOxygenBack = 1;
                    minOxygen = oxygenData.getMinOxygen();
                } else if (minOxygen > oxygenData.getMinOxygen()) {
                    minOxygen = oxygenData.getMinOxygen();
                }
                if (maxOxygen < oxygenData.getMaxOxygen()) {
                    maxOxygen = oxygenData.getMaxOxygen();
                }
                // Bars, and so the divisor of the mean, take only records with a positive value,
                // while the sum takes all kept records.
                if (oxygenData.getOxygen() > 0) {
                    if (isWeek) {
                        oxygenBean.setTime(DateUtils.dayOfWeek(oxygenData.getTimestamp() * 1000L));
                    } else {
                        oxygenBean.setTime(DateUtils.dayOfMonth(oxygenData.getTimestamp() * 1000L));
                    }
                    oxygenBean.setData(oxygenData.getOxygen());
                    oxygenBean.setMax(oxygenData.getMaxOxygen());
                    oxygenBean.setMin(oxygenData.getMinOxygen());
                    oxygenList.add(oxygenBean);
                }
            }
            avgOxygen = sumOxygen / oxygenList.size();
            // With no detail value in the newest record, the current value falls back to the mean.
            data.setOxygen(oxygen == 0 ? avgOxygen : oxygen);
            data.setMinOxygen(minOxygen);
            data.setMaxOxygen(maxOxygen);
            data.setAvgOxygen(avgOxygen);
            data.setData(oxygenList);
        }
        return data;
    }

    /**
     * Year oxygen reducer: one bar per month with a positive value, positioned by monthOfYear of
     * its date minus one; each month contributes its oxygen field, which the month reducer set to
     * the newest reading when one existed.
     */
    @Override
    public HealthOxygenDetailData dealOxygenYearData(List<HealthOxygenDetailData> oxygenDataList, String startDate, String endDate, int weekDayCount) {
        HealthOxygenDetailData data = new HealthOxygenDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        int avgOxygen = 0;
        if (oxygenDataList.size() > 0) {
            List<ColumnChartView.ValueBean> oxygenList = new ArrayList<>(oxygenDataList.size());
            int sumOxygen = 0;
            int maxOxygen = 0;
            int minOxygen = 0;
            int minOxygenBack = 0;
            for (HealthOxygenDetailData oxygenData : oxygenDataList) {
                ColumnChartView.ValueBean oxygenBean = new ColumnChartView.ValueBean();
                sumOxygen += oxygenData.getOxygen();
                // The first month seeds the minimum; later months only lower it, and the maximum
                // takes the highest monthly maximum.
                if (minOxygenBack == 0) {
                    minOxygenBack = 1;
                    minOxygen = oxygenData.getMinOxygen();
                } else if (minOxygen > oxygenData.getMinOxygen()) {
                    minOxygen = oxygenData.getMinOxygen();
                }
                if (maxOxygen < oxygenData.getMaxOxygen()) {
                    maxOxygen = oxygenData.getMaxOxygen();
                }
                if (oxygenData.getOxygen() > 0) {
                    oxygenBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(oxygenData.getDate(), "yyyy-MM-dd")) - 1);
                    oxygenBean.setData(oxygenData.getOxygen());
                    oxygenBean.setMax(oxygenData.getMaxOxygen());
                    oxygenBean.setMin(oxygenData.getMinOxygen());
                    oxygenList.add(oxygenBean);
                }
            }
            // The divisor is the number of months with a positive value.
            avgOxygen = sumOxygen / oxygenList.size();
            data.setOxygen(avgOxygen);
            data.setMinOxygen(minOxygen);
            data.setMaxOxygen(maxOxygen);
            data.setAvgOxygen(avgOxygen);
            data.setData(oxygenList);
        }
        return data;
    }

    /**
     * Builds one night's sleep summary: stored durations are divided by 60 into minutes, the unit
     * the score tiers below use; each detail segment becomes a chart segment typed by its begin
     * mode; awakenings and mode-3 minutes are counted, and a score from 30 to 98 is computed.
     */
    @Override
    public HealthSleepDetailData dealSleepData(SleepData sleepData, String sourceDate, int dayCount) {
        HealthSleepDetailData data = new HealthSleepDetailData();
        data.setDeepSleep(sleepData.getDeepSleepDuration() / 60);
        data.setAwakeTime(sleepData.getAwakeDuration() / 60);
        data.setCount(dayCount);
        data.setDate(sourceDate.replace("-", "/"));
        data.setFallSleepTime(sleepData.getFallSleepTime());
        data.setAwakeDateTime(sleepData.getAwakeTime());
        // Sleep time counts deep and light only, not awake time, and each part is divided
        // separately: 5430 deep and 17730 light give 90 + 295 = 385 minutes.
        data.setSleepTime(sleepData.getDeepSleepDuration() / 60 + sleepData.getLightSleepDuration() /60);
        List<SleepChartView.SleepSegment> sleepSegmentList = new ArrayList<>();
        int awakeTimes = 0;
        int lightSleep = 0;
        int eyeTime = 0;
        // Segments are built only when the record's timestamp is non-zero; otherwise the chart
        // stays empty and light sleep, eye time and awakenings stay 0.
        if (sleepData.getTimestamp() != 0) {
            List<SleepDetailData> sleepDetailDatas = sleepData.getSleepDetails();
            // isPart is true when any detail has begin mode 3; then mode-1 segments are drawn
            // whole instead of having their last quarter split off.
            boolean isPart = false;
            for (SleepDetailData sleepDetailData : sleepDetailDatas) {
                if (sleepDetailData.getSleepBeginMode() == 3) {
                    isPart = true;
                    break;
                }
            }
            for (SleepDetailData sleepDetail : sleepDetailDatas) {
                if (sleepDetail.getSleepBeginMode() == 1) {
                    // Without mode-3 details a mode-1 segment loses its last quarter to a type-3
                    // segment: for 3600, quarterSleep is 900, eyeTimes 15, the mode-1 part 45
                    // minutes from beginTime and the type-3 part 15 minutes starting quarterSleep
                    // before endTime.
                    long quarterSleep = sleepDetail.getSleepDuration() / 4;
                    int eyeTimes = (int) (quarterSleep / 60);
                    if (quarterSleep > 0 && !isPart) {//分段数据
                        SleepChartView.SleepSegment segment = new SleepChartView.SleepSegment();
                        segment.setTime(DateUtils.formatTime(sleepDetail.getBeginTime(), "HH:mm"));
                        int sleep = (int) ((sleepDetail.getSleepDuration() - eyeTimes * 60) / 60);
                        segment.setSleepDuration(sleep);
                        segment.setSleepType(sleepDetail.getSleepBeginMode());
                        sleepSegmentList.add(segment);
                        lightSleep += sleep;

                        SleepChartView.SleepSegment segment2 = new SleepChartView.SleepSegment();
                        segment2.setTime(DateUtils.formatTime(sleepDetail.getEndTime() - quarterSleep, "HH:mm"));
                        segment2.setSleepDuration(eyeTimes);
                        segment2.setSleepType(3);
                        sleepSegmentList.add(segment2);
                        eyeTime += eyeTimes;
                    } else {
                        // Reached when mode-3 details exist or the segment is shorter than 4,
                        // where the quarter rounds down to 0; the whole segment then counts as
                        // light sleep.
                        SleepChartView.SleepSegment segment = new SleepChartView.SleepSegment();
                        segment.setTime(DateUtils.formatTime(sleepDetail.getBeginTime(), "HH:mm"));
                        int sleep = (int) (sleepDetail.getSleepDuration()) / 60;
                        segment.setSleepDuration(sleep);
                        segment.setSleepType(sleepDetail.getSleepBeginMode());
                        sleepSegmentList.add(segment);
                        lightSleep += sleep;
                    }
                } else if (sleepDetail.getSleepBeginMode() == 0) {
                    // Each mode-0 segment counts as one awakening for the score; its duration is
                    // plotted but added to no total.
                    awakeTimes += 1;
                    SleepChartView.SleepSegment segment = new SleepChartView.SleepSegment();
                    segment.setTime(DateUtils.formatTime(sleepDetail.getBeginTime(), "HH:mm"));
                    int sleep = (int) (sleepDetail.getSleepDuration()) / 60;
                    segment.setSleepDuration(sleep);
                    segment.setSleepType(sleepDetail.getSleepBeginMode());
                    sleepSegmentList.add(segment);
                } else if (sleepDetail.getSleepBeginMode() == 3) {
                    SleepChartView.SleepSegment segment = new SleepChartView.SleepSegment();
                    segment.setTime(DateUtils.formatTime(sleepDetail.getBeginTime(), "HH:mm"));
                    int eyeTimes = (int) (sleepDetail.getSleepDuration()) / 60;
                    segment.setSleepDuration(eyeTimes);
                    segment.setSleepType(sleepDetail.getSleepBeginMode());
                    sleepSegmentList.add(segment);
                    eyeTime += eyeTimes;
                } else {
                    // Any other mode is plotted with its own mode as type and adds to no total.
                    SleepChartView.SleepSegment segment = new SleepChartView.SleepSegment();
                    segment.setTime(DateUtils.formatTime(sleepDetail.getBeginTime(), "HH:mm"));
                    int sleep = (int) (sleepDetail.getSleepDuration()) / 60;
                    segment.setSleepDuration(sleep);
                    segment.setSleepType(sleepDetail.getSleepBeginMode());
                    sleepSegmentList.add(segment);
                }
            }
        }

        // Sleep score from total duration, deep sleep share, fall-asleep hour and awakenings, kept within 30..98
        int sumSleep = data.getSleepTime();
        // Float division, then rounding: 90 deep out of 385 total is 23.4 %, rounded to 23. With
        // both values 0 the quotient is NaN and Math.round returns 0.
        int deepSleepRate = Math.round((float) data.getDeepSleep() / sumSleep * 100.0F);
        int readyIndex = 0;
        int readySleepTime = 0;
        String fallSleepTime2 = data.getFallSleepTime();
        // Only the hour of the fall-asleep time is used, parsed with yyyy-MM-dd HH:mm; a null or
        // empty string is scored as hour 23.
        if (fallSleepTime2 != null && !fallSleepTime2.isEmpty()) {
            int hour = DateUtils.hourOfDay(DateUtils.parseDate(fallSleepTime2, "yyyy-MM-dd HH:mm"));
            readySleepTime = hour;
        } else {
            readySleepTime = 23;
        }
        // Duration base: more than 9 h gives 83, more than 8 h 84, more than 7.5 h 85, then 81,
        // 80, 70 and 60 down to 50 at 5 h or less. Boundaries are strict, so exactly 480 minutes
        // scores 85.
        if (sumSleep > 9 * 60) {
            readyIndex = 83;
        } else if (sumSleep > 8 * 60) {
            readyIndex = 84;
        } else if (sumSleep > 7.5 * 60) {
            readyIndex = 85;
        } else if (sumSleep > 7 * 60) {
            readyIndex = 81;
        } else if (sumSleep > 6.5 * 60) {
            readyIndex = 80;
        } else if (sumSleep > 6 * 60) {
            readyIndex = 70;
        } else if (sumSleep > 5 * 60) {
            readyIndex = 60;
        } else {
            readyIndex = 50;
        }
        Logger.logInfo("hq", "" + readyIndex);
        // Deep-sleep share: above 25 % adds the excess up to 5 (28 % adds 3, 40 % adds 5), 21 to
        // 25 % adds nothing, 16 to 20 % takes 2, and 15 % or less adds rate minus 18, so 10 %
        // takes 8.
        if (deepSleepRate > 25) {
            int deepSleep = deepSleepRate - 25;
            if (deepSleep > 5) {
                deepSleep = 5;
            }
            readyIndex += deepSleep;
        } else if (deepSleepRate > 20) {
            readyIndex += 0;
        } else if (deepSleepRate > 15) {
            readyIndex -= 2;
        } else {
            readyIndex += deepSleepRate - 18;
        }
        Logger.logInfo("hq", "" + readyIndex);
        Logger.logInfo("hq", "fallHour = " + readySleepTime);
        // Fall-asleep hour: 3 to 9 takes 10, 2 takes 8, 1 takes 5, 10 to 21 adds 7, 22 adds 5 and
        // 23 adds 3; hour 0 matches no branch and changes nothing, as each later range only
        // catches what the earlier ones leave.
        if (readySleepTime >= 3 && readySleepTime < 10) {
            readyIndex -= 10;
        } else if (readySleepTime >= 2 && readySleepTime < 10) {
            readyIndex -= 8;
        } else if (readySleepTime >= 1 && readySleepTime < 10) {
            readyIndex -= 5;
        } else if (readySleepTime < 0 || readySleepTime >= 10) {
            if (readySleepTime >= 23) {
                readyIndex += 3;
            } else if (readySleepTime >= 22) {
                readyIndex += 5;
            } else {
                readyIndex += 7;
            }
        }
        Logger.logInfo("hq", "" + readyIndex);
        // Awakenings: more than 4 takes 15, exactly 4 takes 10, 3 takes 7, 2 takes 4 and 1 takes
        // 2.
        if (awakeTimes > 4) {
            readyIndex -= 15;
        } else if (awakeTimes > 3) {
            readyIndex -= 10;
        } else if (awakeTimes > 2) {
            readyIndex -= 7;
        } else if (awakeTimes > 1) {
            readyIndex -= 4;
        } else if (awakeTimes > 0) {
            readyIndex -= 2;
        }
        Logger.logInfo("hq", "" + readyIndex);
        // Worked night: 480 minutes with 100 deep (21 %), asleep at 23 and 2 awakenings give 85 +
        // 0 + 3 - 4 = 84, inside the 30..98 clamp.
        if (readyIndex < 30) {
            readyIndex = 30;
        } else if (readyIndex > 98) {
            readyIndex = 98;
        }

        // Light sleep here is the sum of plotted mode-1 minutes, so when segments are split it
        // leaves out the quarters moved to eye time and can differ from the light part of sleep
        // time.
        data.setLightSleep(lightSleep);
        data.setEyeTime(eyeTime);
        data.setAwakeTimes(awakeTimes);
        data.setIndex(readyIndex);
        data.setChartDataList(sleepSegmentList);
        return data;
    }

    /**
     * Reduces nightly sleep records to one histogram bar per night with positive total, and
     * averages minutes, awakenings and a per-night score over those nights. The score repeats
     * dealSleepData's tiers but uses stored durations and awake counts instead of segment details.
     */
    @Override
    public HealthSleepDetailData dealSleepWeekOrMonthData(List<SleepData> sleepDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        HealthSleepDetailData data = new HealthSleepDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        if (sleepDataList.size() > 0) {
            List<SleepHistogramView.SleepValue> sleepList = new ArrayList<>(sleepDataList.size());
            int totalAwakeTimes = 0;
            int totalLightSleepDuration = 0;
            int totalDeepSleepDuration = 0;
            int totalSleepDuration = 0;
            int totalAwakeDuration = 0;
            int totalSleepIndex = 0;
            for (SleepData sleepData : sleepDataList) {
                if (sleepData.getTotalSleepDuration() > 0) {
                    SleepHistogramView.SleepValue sleepValue = new SleepHistogramView.SleepValue();
                    sleepValue.setDeepSleepDuration(sleepData.getDeepSleepDuration() / 60);
                    int lightSleepDuration = sleepData.getLightSleepDuration();
                    // A quarter of stored light sleep is shown as eye movement and the rest as
                    // light: 14400 gives 3600 / 60 = 60 eye-move minutes and (14400 - 3600) / 60 =
                    // 180 light minutes.
                    int eyeMoveDuration = lightSleepDuration / 4;
                    sleepValue.setEyeMoveDuration(eyeMoveDuration / 60);
                    int otherLightSleepDuration = (lightSleepDuration - eyeMoveDuration) / 60;
                    sleepValue.setLightSleepDuration(otherLightSleepDuration);
                    sleepValue.setWakeSleepDuration(sleepData.getAwakeDuration() / 60);
                    // The bar total rounds (deep + light) / 60 once, so it can be one minute above
                    // the sum of separately rounded parts: 5430 and 17730 give 386 here against
                    // 385.
                    sleepValue.setTotalDuration((sleepData.getDeepSleepDuration() + sleepData.getLightSleepDuration()) / 60);
                    if (isWeek) {
                        // The stored timestamp is multiplied by 1000L before DateUtils; the bar
                        // position is day of week for a week and day of month for a month.
                        sleepValue.setTime(DateUtils.dayOfWeek(sleepData.getTimestamp() * 1000L));
                    } else {
                        sleepValue.setTime(DateUtils.dayOfMonth(sleepData.getTimestamp() * 1000L));
                    }
                    sleepList.add(sleepValue);

                    totalDeepSleepDuration += sleepData.getDeepSleepDuration() / 60;
                    totalLightSleepDuration += otherLightSleepDuration;
                    totalAwakeDuration += sleepData.getAwakeDuration() / 60;
                    // The running total rounds each part separately, like dealSleepData, so it can
                    // fall one minute per night below the bar totals.
                    totalSleepDuration += sleepData.getDeepSleepDuration() / 60 + sleepData.getLightSleepDuration() / 60;
                    totalAwakeTimes += sleepData.getAwakeCount();

                    // Score inputs: total minutes rounded once, deep minutes over that total as a
                    // float percentage, the fall hour parsed with yyyy-MM-dd HH:mm, and the stored
                    // awake count.
                    int _sumSleep = (sleepData.getDeepSleepDuration() + sleepData.getLightSleepDuration()) / 60;
                    int _deepSleepRate = Math.round((float) (sleepData.getDeepSleepDuration() / 60) / _sumSleep * 100.0F);
                    int _fallHour = DateUtils.hourOfDay(DateUtils.parseDate(sleepData.getFallSleepTime(), "yyyy-MM-dd HH:mm"));
                    int _awakeTimes = sleepData.getAwakeCount();

                    int readyIndex = 0;
                    // Same tiers as dealSleepData, evaluated per night; the clamped score is then
                    // added to the range total.
                    if (_sumSleep > 9 * 60) {
                        readyIndex = 83;
                    } else if (_sumSleep > 8 * 60) {
                        readyIndex = 84;
                    } else if (_sumSleep > 7.5 * 60) {
                        readyIndex = 85;
                    } else if (_sumSleep > 7 * 60) {
                        readyIndex = 81;
                    } else if (_sumSleep > 6.5 * 60) {
                        readyIndex = 80;
                    } else if (_sumSleep > 6 * 60) {
                        readyIndex = 70;
                    } else if (_sumSleep > 5 * 60) {
                        readyIndex = 60;
                    } else {
                        readyIndex = 50;
                    }
                    if (_deepSleepRate > 25) {
                        int deepSleep = _deepSleepRate - 25;
                        if (deepSleep > 5) {
                            deepSleep = 5;
                        }
                        readyIndex += deepSleep;
                    } else if (_deepSleepRate > 20) {
                        readyIndex += 0;
                    } else if (_deepSleepRate > 15) {
                        readyIndex -= 2;
                    } else {
                        readyIndex += _deepSleepRate - 18;
                    }
                    if (_fallHour >= 3 && _fallHour < 10) {
                        readyIndex -= 10;
                    } else if (_fallHour >= 2 && _fallHour < 10) {
                        readyIndex -= 8;
                    } else if (_fallHour >= 1 && _fallHour < 10) {
                        readyIndex -= 5;
                    } else if (_fallHour < 0 || _fallHour >= 10) {
                        if (_fallHour >= 23) {
                            readyIndex += 3;
                        } else if (_fallHour >= 22) {
                            readyIndex += 5;
                        } else {
                            readyIndex += 7;
                        }
                    }
                    if (_awakeTimes > 4) {
                        readyIndex -= 15;
                    } else if (_awakeTimes > 3) {
                        readyIndex -= 10;
                    } else if (_awakeTimes > 2) {
                        readyIndex -= 7;
                    } else if (_awakeTimes > 1) {
                        readyIndex -= 4;
                    } else if (_awakeTimes > 0) {
                        readyIndex -= 2;
                    }
                    if (readyIndex < 30) {
                        readyIndex = 30;
                    } else if (readyIndex > 98) {
                        readyIndex = 98;
                    }
                    totalSleepIndex += readyIndex;
                }
            }
            // Averages divide by the number of nights with sleep, not by the days in the range;
            // the range eye time is set to 0, although each bar carries its own eye-move minutes.
            if (sleepList.size() > 0) {
                data.setDeepSleep(totalDeepSleepDuration / sleepList.size());
                int lightSleepDuration = totalLightSleepDuration / sleepList.size();
                data.setLightSleep(lightSleepDuration);
                data.setEyeTime(0);
                data.setSleepTime(totalSleepDuration / sleepList.size());
                data.setAwakeTime(totalAwakeDuration / sleepList.size());
                data.setAwakeTimes(totalAwakeTimes / sleepList.size());
                data.setIndex(totalSleepIndex / sleepList.size());
                data.setHistogramDataList(sleepList);
            }
        }
        return data;
    }

    /**
     * Year sleep reducer: each month summary with positive sleep time becomes a bar positioned by
     * monthOfYear of its date minus one, and the year values are plain means of the monthly means,
     * so a month with few nights weighs as much as a full one.
     */
    @Override
    public HealthSleepDetailData dealSleepYearData(List<HealthSleepDetailData> sleepDataList, String startDate, String endDate, int weekDayCount) {
        HealthSleepDetailData data = new HealthSleepDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        if (sleepDataList.size() > 0) {
            List<SleepHistogramView.SleepValue> sleepList = new ArrayList<>(sleepDataList.size());
            int totalAwakeTimes = 0;
            int totalLightSleepDuration = 0;
            int totalDeepSleepDuration = 0;
            int totalSleepDuration = 0;
            int totalAwakeDuration = 0;
            int totalSleepIndex = 0;
            int totalEyeMoveDuration = 0;
            for (HealthSleepDetailData sleepData : sleepDataList) {
                Logger.logInfo("hq", "sleepData = " + sleepData.toString());
                // Months whose averaged sleep time is 0 make no bar and do not count in the
                // divisor.
                if (sleepData.getSleepTime() > 0) {
                    SleepHistogramView.SleepValue sleepValue = new SleepHistogramView.SleepValue();
                    sleepValue.setDeepSleepDuration(sleepData.getDeepSleep());
                    int lightSleepDuration = sleepData.getLightSleep();
                    sleepValue.setEyeMoveDuration(sleepData.getEyeTime());
                    sleepValue.setLightSleepDuration(lightSleepDuration);
                    sleepValue.setWakeSleepDuration(sleepData.getAwakeTime());
                    sleepValue.setTotalDuration(sleepData.getSleepTime());
                    sleepValue.setTime(DateUtils.monthOfYear(DateUtils.parseDate(sleepData.getDate(), "yyyy-MM-dd")) - 1);
                    sleepList.add(sleepValue);

                    totalDeepSleepDuration += sleepData.getDeepSleep();
                    totalLightSleepDuration += sleepData.getLightSleep();
                    totalEyeMoveDuration += sleepData.getEyeTime();
                    totalAwakeDuration += sleepData.getAwakeTime();
                    // The yearly total is built from each month's own sleep time.
                    totalSleepDuration += sleepData.getSleepTime();

                    totalAwakeTimes += sleepData.getAwakeTimes();
                    totalSleepIndex += sleepData.getIndex();
                }
            }
            if (sleepList.size() > 0) {
                data.setDeepSleep(totalDeepSleepDuration / sleepList.size());
                data.setLightSleep(totalLightSleepDuration / sleepList.size());
                // With monthly summaries from dealSleepWeekOrMonthData, which sets eye time to 0,
                // this average and each bar's eye-move value are 0.
                data.setEyeTime(totalEyeMoveDuration / sleepList.size());
                data.setSleepTime(totalSleepDuration / sleepList.size());
                data.setAwakeTime(totalAwakeDuration / sleepList.size());
                data.setAwakeTimes(totalAwakeTimes / sleepList.size());
                data.setIndex(totalSleepIndex / sleepList.size());
                data.setHistogramDataList(sleepList);
            }
        }
        return data;
    }

    /**
     * Builds the day step chart: totals are copied from the record, and each detail entry becomes
     * three bars, for steps, distance and calories, at the entry's hour times 60 so they share the
     * minute axis of the other day charts.
     */
    @Override
    public HealthStepDetailData dealStepData(StepData stepData, String sourceDate, int dayCount) {
        Logger.logInfo(getClass().getSimpleName(), "dealStepData stepData = " + stepData.toString());
        HealthStepDetailData data = new HealthStepDetailData();
        data.setStep(stepData.getTotalStep());
        data.setDistance(stepData.getTotalDistance());
        data.setCalorie(stepData.getTotalCalorie());
        data.setCount(dayCount);
        data.setDate(sourceDate.replace("-", "/"));
        List<ColumnChartView.ValueBean> stepList = new ArrayList<>();
        List<ColumnChartView.ValueBean> distanceList = new ArrayList<>();
        List<ColumnChartView.ValueBean> calorieList = new ArrayList<>();
        int maxStep = 0;
        // Bars are built only when the timestamp is non-zero and the detail list is non-empty;
        // otherwise the three series stay empty and maxStep stays 0.
        if (stepData.getTimestamp() != 0) {
            List<StepDetailData> stepDetailList = stepData.getStepDetails();
            if (stepDetailList != null && stepDetailList.size() > 0) {
                Logger.logTagged(getClass().getSimpleName(), "dealStepData detail = " + stepDetailList.toString());
                for (int i = 0; i < stepDetailList.size(); i++) {
                    ColumnChartView.ValueBean stepValueBean = new ColumnChartView.ValueBean();
                    ColumnChartView.ValueBean distanceValueBean = new ColumnChartView.ValueBean();
                    ColumnChartView.ValueBean calorieValueBean = new ColumnChartView.ValueBean();
                    StepDetailData detailData = stepDetailList.get(i);
                    int step = detailData.getRealStep();
                    // maxStep is the highest hourly step count, not the day total.
                    maxStep = Math.max(maxStep, step);
                    stepValueBean.setData(step);
                    // Distance and calorie are scaled by 1000 and truncated to int for the chart:
                    // 1.2345 becomes 1234.
                    distanceValueBean.setData((int) (detailData.getRealDistance() * 1000));
                    calorieValueBean.setData((int) (detailData.getRealCalorie() * 1000));
                    // Hour 14 is placed at minute 840, the start of that hour.
                    stepValueBean.setTime(detailData.getHour() * 60);
                    distanceValueBean.setTime(detailData.getHour() * 60);
                    calorieValueBean.setTime(detailData.getHour() * 60);
                    stepList.add(stepValueBean);
                    distanceList.add(distanceValueBean);
                    calorieList.add(calorieValueBean);
                }
            }
        }
        data.setDataList(stepList);
        data.setDataList2(distanceList);
        data.setDataList3(calorieList);
        data.setMaxStep(maxStep == 0 ? 0 : maxStep);
        return data;
    }

    /**
     * Reduces daily step records to one bar per record in each of three series and to means over
     * all records. Unlike the other week and month reducers it applies no future-date filter and
     * keeps zero-step days, which count in every mean.
     */
    @Override
    public HealthStepDetailData dealStepWeekOrMonthData(List<StepData> stepDataList, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        Logger.logTagged(getClass().getSimpleName(), "dealStepWeekOrMonthData = " + stepDataList.toString());
        HealthStepDetailData data = new HealthStepDetailData();
        data.setCount(weekDayCount);
        if (isWeek) {
            data.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
        } else {
            data.setDate(startDate);
        }
        if (stepDataList.size() > 0) {
            List<ColumnChartView.ValueBean> stepList = new ArrayList<>(stepDataList.size());
            List<ColumnChartView.ValueBean> distanceList = new ArrayList<>(stepDataList.size());
            List<ColumnChartView.ValueBean> calorieList = new ArrayList<>(stepDataList.size());
            int maxStep = 0;
            int sumStep = 0;
            double sumDistance = 0;
            double sumCalorie = 0;
            for (StepData stepData : stepDataList) {
                // maxStep is the highest daily total in the range.
                if (stepData.getTotalStep() > maxStep) {
                    maxStep = stepData.getTotalStep();
                }
                sumStep += stepData.getTotalStep();
                sumCalorie += stepData.getTotalCalorie();
                sumDistance += stepData.getTotalDistance();
                ColumnChartView.ValueBean valueBean = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean valueBean2 = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean valueBean3 = new ColumnChartView.ValueBean();
                // Each record's three bars share one position: day of week for a week, day of
                // month for a month, from the timestamp multiplied by 1000L.
                if (isWeek) {
                    valueBean.setTime(DateUtils.dayOfWeek(stepData.getTimestamp() * 1000L));
                    valueBean2.setTime(DateUtils.dayOfWeek(stepData.getTimestamp() * 1000L));
                    valueBean3.setTime(DateUtils.dayOfWeek(stepData.getTimestamp() * 1000L));
                } else {
                    valueBean.setTime(DateUtils.dayOfMonth(stepData.getTimestamp() * 1000L));
                    valueBean2.setTime(DateUtils.dayOfMonth(stepData.getTimestamp() * 1000L));
                    valueBean3.setTime(DateUtils.dayOfMonth(stepData.getTimestamp() * 1000L));
                }
                valueBean.setData(stepData.getTotalStep());
                valueBean2.setData((int) (stepData.getTotalDistance() * 1000));
                valueBean3.setData((int) (stepData.getTotalCalorie() * 1000));
                stepList.add(valueBean);
                distanceList.add(valueBean2);
                calorieList.add(valueBean3);
            }
            data.setDuration(0);
            // Means divide by every record: totals 4000, 0 and 8000 give a step mean of 12000 / 3
            // = 4000, with integer division for steps and double division for distance and
            // calorie.
            data.setCalorie(sumCalorie / stepDataList.size());
            data.setDistance(sumDistance / stepDataList.size());
            data.setMaxStep(maxStep == 0 ? 0 : maxStep);
            data.setStep(sumStep / stepDataList.size());
            data.setDataList(stepList);
            data.setDataList2(distanceList);
            data.setDataList3(calorieList);
        }
        return data;
    }

    /**
     * Year step reducer: each month summary gives three bars at monthOfYear of its date minus one,
     * and the year's steps, distance and calories are means of the monthly means over the months
     * present; maxStep is the highest monthly mean, not the highest day.
     */
    @Override
    public HealthStepDetailData dealStepYearData(List<HealthStepDetailData> stepDataList, String startDate, String endDate, int weekDayCount) {
        HealthStepDetailData data = new HealthStepDetailData();
        data.setCount(weekDayCount);
        data.setDate(startDate);
        if (stepDataList.size() > 0) {
            List<ColumnChartView.ValueBean> stepList = new ArrayList<>(stepDataList.size());
            List<ColumnChartView.ValueBean> distanceList = new ArrayList<>(stepDataList.size());
            List<ColumnChartView.ValueBean> calorieList = new ArrayList<>(stepDataList.size());
            int maxStep = 0;
            int sumStep = 0;
            double sumDistance = 0;
            double sumCalorie = 0;
            for (int i = 0; i < stepDataList.size(); i++) {
                HealthStepDetailData stepData = stepDataList.get(i);
                if (stepData.getStep() > maxStep) {
                    maxStep = stepData.getStep();
                }
                sumStep += stepData.getStep();
                sumCalorie += stepData.getCalorie();
                sumDistance += stepData.getDistance();
                ColumnChartView.ValueBean valueBean = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean valueBean2 = new ColumnChartView.ValueBean();
                ColumnChartView.ValueBean valueBean3 = new ColumnChartView.ValueBean();
                valueBean.setTime(DateUtils.monthOfYear(DateUtils.parseDate(stepData.getDate(), "yyyy-MM-dd")) - 1);
                valueBean2.setTime(DateUtils.monthOfYear(DateUtils.parseDate(stepData.getDate(), "yyyy-MM-dd")) - 1);
                valueBean3.setTime(DateUtils.monthOfYear(DateUtils.parseDate(stepData.getDate(), "yyyy-MM-dd")) - 1);
                valueBean.setData(stepData.getStep());
                // Monthly mean distance and calorie are scaled by 1000 and truncated, as in the
                // day and month charts.
                valueBean2.setData((int) (stepData.getDistance() * 1000));
                valueBean3.setData((int) (stepData.getCalorie() * 1000));
                stepList.add(valueBean);
                distanceList.add(valueBean2);
                calorieList.add(valueBean3);
            }
            data.setDuration(0);
            data.setCalorie(sumCalorie / stepDataList.size());
            data.setDistance(sumDistance / stepDataList.size());
            data.setMaxStep(maxStep == 0 ? 0 : maxStep);
            // Integer mean of monthly step means: 4000 and 5001 give 9001 / 2 = 4500.
            data.setStep(sumStep / stepDataList.size());
            data.setDataList(stepList);
            data.setDataList2(distanceList);
            data.setDataList3(calorieList);
        }
        return data;
    }

    /**
     * Patches an already built week or month oxygen summary in place with one updated daily
     * record: the first bar whose time equals the record's day of month takes the new value,
     * extremes widen, the current value is refreshed and the summary is sent to the view. If no
     * bar has that day, nothing changes and nothing is sent.
     */
    @Override
    public void dealOxygenWeekOrMonthData(OxygenData oxygenData, HealthOxygenDetailData detailData, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        long timestamp = oxygenData.getTimestamp();
        // Day of month comes from SimpleDateFormat dd on the timestamp multiplied by 1000L, and it
        // is compared with bar times even when isWeek is true.
        int dayOfMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(DateUtils.toDate(timestamp * 1000L)));
        for (ColumnChartView.ValueBean valueBean : detailData.getData()) {
            if (valueBean.getTime() != dayOfMonth) {
                continue;
            }
            // Extremes only widen; a lower maximum or higher minimum from the record leaves them,
            // and the summary's average is not recomputed.
            if (detailData.getMaxOxygen() < oxygenData.getMaxOxygen()) {
                detailData.setMaxOxygen(oxygenData.getMaxOxygen());
            }
            if (detailData.getMinOxygen() > oxygenData.getMinOxygen()) {
                detailData.setMinOxygen(oxygenData.getMinOxygen());
            }
            valueBean.setData(oxygenData.getOxygen());
            List<OxygenDetailData> oxygenDetailDatas = oxygenData.getOxygenDetailDataList();
            // The current value is the last detail in list order, or the record's own value
            // without details.
            if (oxygenDetailDatas != null && oxygenDetailDatas.size() > 0) {
                detailData.setOxygen(oxygenDetailDatas.get(oxygenDetailDatas.size() - 1).getOxygen());
            } else {
                detailData.setOxygen(oxygenData.getOxygen());
            }
            detailData.setCount(weekDayCount);
            if (isWeek) {
                detailData.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
            } else {
                // The month label becomes the first two dash-separated fields of startDate joined
                // by a dash, not the full startDate the month reducer used.
                detailData.setDate(startDate.split("-")[0] + "-" + startDate.split("-")[1]);
            }
            if (view != null) {
                ((WearDataCallback) view).onResponseWeekOrMonthOxygenData(detailData);
            }
            break;
        }
    }

    /**
     * Patches one step bar in place when a higher total arrives for its day; equal or lower totals
     * are ignored, so bars only grow.
     */
    @Override
    public void dealStepWeekOrMonthData(StepData stepData, HealthStepDetailData detailData, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        // Step bars are matched by day of week for the week view and by day of month for the
        // month view.
        int dayTime = isWeek ? DateUtils.dayOfWeek(stepData.getTimestamp() * 1000L) : DateUtils.dayOfMonth(stepData.getTimestamp() * 1000L);
        for (ColumnChartView.ValueBean valueBean : detailData.getDataList()) {
            if (valueBean.getTime() != dayTime || stepData.getTotalStep() <= valueBean.getData()) {
                continue;
            }
            // The summary's step value moves by the bar's increase: bar 3000, new total 4500 and
            // summary 2000 give 2000 + 1500 = 3500.
            detailData.setStep(stepData.getTotalStep() - valueBean.getData() + detailData.getStep());
            valueBean.setData(stepData.getTotalStep());
            // Count and the date label are refreshed only when the new total is a new maximum.
            if (detailData.getMaxStep() < stepData.getTotalStep()) {
                detailData.setMaxStep(stepData.getTotalStep() == 0 ? 1 : stepData.getTotalStep());
                detailData.setCount(weekDayCount);
                if (isWeek) {
                    detailData.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
                } else {
                    detailData.setDate(startDate.split("-")[0] + "-" + startDate.split("-")[1]);
                }
            }
            // The view is called after any raise, with or without a new maximum; break stops at
            // the first matching bar.
            if (view != null) {
                ((WearDataCallback) view).onResponseWeekOrMonthStepData(detailData);
            }
            break;
        }
    }

    /**
     * Patches week or month blood bars in place for one daily record: the first systolic bar and
     * the first diastolic bar whose time equals the record's day of month and whose value differs
     * take the new averages. The summary's own averages and extremes are left as they were.
     */
    @Override
    public void dealBloodWeekOrMonthData(BloodData bloodData, HealthBloodDetailData detailData, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        long timestamp = bloodData.getTimestamp();
        // Day of month comes from SimpleDateFormat dd on the timestamp multiplied by 1000L and is
        // compared with bar times for weeks as well.
        int dayOfMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(DateUtils.toDate(timestamp * 1000L)));
        List<ColumnChartView.ValueBean> sbpList = detailData.getSbpData();
        List<ColumnChartView.ValueBean> dbpList = detailData.getDbpData();
        // changed gates the callback: if neither series has a differing bar for that day, count,
        // label and view stay untouched.
        boolean changed = false;
        for (ColumnChartView.ValueBean sbpValueBean : sbpList) {
            if (sbpValueBean.getTime() == dayOfMonth && bloodData.getAvgSBP() != sbpValueBean.getData()) {
                sbpValueBean.setData(bloodData.getAvgSBP());
                changed = true;
                break;
            }
        }
        for (ColumnChartView.ValueBean dbpValueBean : dbpList) {
            if (dbpValueBean.getTime() == dayOfMonth && bloodData.getAvgDBP() != dbpValueBean.getData()) {
                dbpValueBean.setData(bloodData.getAvgDBP());
                changed = true;
                break;
            }
        }
        if (changed) {
            detailData.setCount(weekDayCount);
            if (isWeek) {
                detailData.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
            } else {
                // The month label is the first two dash-separated fields of startDate.
                detailData.setDate(startDate.split("-")[0] + "-" + startDate.split("-")[1]);
            }
            if (view != null) {
                ((WearDataCallback) view).onResponseWeekOrMonthBloodData(detailData);
            }
        }
    }

    /**
     * Patches a week or month heart summary in place from one daily record: the first bar whose
     * time equals the record's day of month takes the new average, extremes widen, the current
     * value is refreshed and the view is called; with no matching bar nothing happens.
     */
    @Override
    public void dealHeartWeekOrMonthData(HeartData heartData, HealthHeartDetailData detailData, boolean isWeek, String startDate, String endDate, int weekDayCount) {
        long timestamp = heartData.getTimestamp();
        int dayOfMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(DateUtils.toDate(timestamp * 1000L)));
        for (ColumnChartView.ValueBean valueBean : detailData.getData()) {
            if (valueBean.getTime() != dayOfMonth) {
                continue;
            }
            // Extremes only widen; the summary's average and resting rate are not recomputed.
            if (detailData.getMaxHeart() < heartData.getMaxHeart()) {
                detailData.setMaxHeart(heartData.getMaxHeart());
            }
            if (detailData.getMinHeart() > heartData.getMinHeart()) {
                detailData.setMinHeart(heartData.getMinHeart());
            }
            valueBean.setData(heartData.getAvgHeart());
            List<HeartDetailData> heartDetailDatas = heartData.getHeartDetails();
            if (heartDetailDatas != null && heartDetailDatas.size() > 0) {
                // Sorting in place by HeartDetailData's natural ordering makes the last element
                // the current value; without details the record's average is used.
                Collections.sort(heartDetailDatas);
                detailData.setHeart(heartDetailDatas.get(heartDetailDatas.size() - 1).getHeart());
            } else {
                detailData.setHeart(heartData.getAvgHeart());
            }
            detailData.setCount(weekDayCount);
            if (isWeek) {
                detailData.setDate(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
            } else {
                // The month label is the first two dash-separated fields of startDate.
                detailData.setDate(startDate.split("-")[0] + "-" + startDate.split("-")[1]);
            }
            if (view != null) {
                ((WearDataCallback) view).onResponseWeekOrMonthHeartData(detailData);
            }
            break;
        }
    }

}
