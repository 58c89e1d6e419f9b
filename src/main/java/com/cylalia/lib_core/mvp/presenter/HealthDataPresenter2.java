/*
 * Loads the last 30 days of blood pressure, heart rate, blood oxygen and sleep records from local
 * storage through VitalDataRepository and reduces each list to summary figures. Each getter
 * computes the same window start and subscribes with the work on an IO thread and the results on
 * the main thread. Each then registers its subscription through addDisposable. The reductions run
 * only on a non-empty list, and a null or empty list or an error is ignored.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.DataApi;
import app.contract.ApiResponseView;
import app.contract.UserServerPresenter;

import app.repository.VitalDataRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

public class HealthDataPresenter2 extends BluetoothDataPresenter implements UserServerPresenter {
    public HealthDataPresenter2(ApiResponseView view) {
        super(view);
    }

    @Override
    protected DataApi createModel() {
        return new VitalDataRepository(context);
    }

    @Override
    public void getBloodData() {
        // The window starts at midnight of the current day minus 30 * 24 * 60 * 60 = 2,592,000
        // seconds, so it covers the 30 full days before today plus today so far.
        addDisposable(((DataApi) model).getBloodDataFromDao(
                        DateUtils.toUnixSeconds(DateUtils.getStartOfDay(new Date())) - 30 * 24 * 60 * 60
                ).compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodDataList -> {
                    if (bloodDataList != null && bloodDataList.size() > 0) {
                        int sumBMIH = 0;
                        int sumBMIL = 0;
                        // The extremes are seeded from the first record rather than from 0 or a
                        // large constant, so a real reading always bounds the result.
                        int maxDBP = bloodDataList.get(0).getMaxDBP();
                        int minDBP = bloodDataList.get(0).getMinDBP();
                        int maxSBP = bloodDataList.get(0).getMaxSBP();
                        int minSBP = bloodDataList.get(0).getMinSBP();
                        for (BloodData bloodData : bloodDataList) {
                            // The systolic and diastolic averages are summed as ints across the
                            // records for the means below.
                            sumBMIH += bloodData.getAvgSBP();
                            sumBMIL += bloodData.getAvgDBP();
                            int min = bloodData.getMinSBP();
                            int max = bloodData.getMaxSBP();
                            int lowMin = bloodData.getMinDBP();
                            int lowMax = bloodData.getMaxDBP();
                            // Each bound is updated independently per record. For example, records
                            // with systolic ranges 110–130 and 105–125 give minSBP 105 and maxSBP
                            // 130.
                            if (minSBP > min) {
                                minSBP = min;
                            }
                            if (maxSBP < max) {
                                maxSBP = max;
                            }
                            if (minDBP > lowMin) {
                                minDBP = lowMin;
                            }
                            if (maxDBP < lowMax) {
                                maxDBP = lowMax;
                            }
                        }
                        // Integer division truncates the mean. For example, average systolic
                        // values of 121 and 124 sum to 245 and give 122.
                        int avgBMIH = sumBMIH / bloodDataList.size();
                        int avgBMIL = sumBMIL / bloodDataList.size();
                    }
                }, throwable -> {
                })
        );
    }

    @Override
    public void getHeartData() {
        // Same 30-day window as getBloodData, held in a long.
        long startTime = DateUtils.toUnixSeconds(DateUtils.getStartOfDay(new Date())) - 30 * 24 * 60 * 60;
        Disposable disposable = ((DataApi) model).getHeartDataFromDao(startTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Consumer<List<HeartData>>() {
                    @Override
                    public void accept(List<HeartData> heartDataList) {
                        if(heartDataList != null && heartDataList.size() > 0){
                            int sum = 0;
                            // Max and min start at the first record's values and are then widened
                            // across all the records.
                            int max = heartDataList.get(0).getMaxHeart();
                            int min = heartDataList.get(0).getMinHeart();
                            for (HeartData heartData : heartDataList) {
                                int avg = heartData.getAvgHeart();
                                int maxTmp = heartData.getMaxHeart();
                                int minTmp = heartData.getMinHeart();
                                sum += avg;
                                if (min > minTmp) {
                                    min = minTmp;
                                }
                                if (max < maxTmp) {
                                    max = maxTmp;
                                }
                            }
                            // The 30-day heart-rate mean is the truncated mean of the per-record
                            // averages, e.g. 70, 71 and 73 give 214 / 3 = 71. Records are not
                            // weighted by how many readings each one holds.
                            int avg30d = sum / heartDataList.size();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getOxygenData() {
        long startTime = DateUtils.toUnixSeconds(DateUtils.getStartOfDay(new Date())) - 30 * 24 * 60 * 60;
        Disposable disposable = ((DataApi) model).getOxygenDataFromDao(startTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenDataList -> {
                    if(oxygenDataList != null && oxygenDataList.size() > 0){
                        int sum = 0;
                        for (OxygenData oxygenData : oxygenDataList) {
                            int avg = oxygenData.getAvgOxygen();
                            sum += avg;
                        }
                        // Same truncating mean as for heart rate, taken over the per-record oxygen
                        // averages.
                        int avg30d = sum / oxygenDataList.size();
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void getSleepData() {
        long startTime = DateUtils.toUnixSeconds(DateUtils.getStartOfDay(new Date())) - 30 * 24 * 60 * 60;
        Disposable disposable = ((DataApi) model).getSleepDataFromDao(startTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sleepDataList -> {
                    if(sleepDataList != null && sleepDataList.size() > 0){
                        // Durations are summed in long, so the divisions below also stay in long
                        // arithmetic.
                        long sum = 0;
                        long deep = 0;
                        long light = 0;
                        for (int i=0; i<sleepDataList.size(); i++) {
                            SleepData sleepData = sleepDataList.get(i);
                            if(i == 0){
                                sleepData.getTotalSleepDuration();
                            }
                            sum += sleepData.getTotalSleepDuration();
                            deep += sleepData.getDeepSleepDuration();
                            light += sleepData.getLightSleepDuration();
                        }
                        // Average total sleep per record, truncated toward zero.
                        long avg30d = sum / sleepDataList.size();
                        // Deep and light sleep become whole-number percentages of the summed
                        // total, e.g. 120 deep out of a 480 total gives 25. The sum > 0 guard
                        // returns 0 instead of dividing by zero when every total is 0.
                        long deepLen = sum > 0 ? (deep * 100) / sum : 0;
                        long lightLen = sum > 0 ? (light * 100) / sum : 0;
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

}
