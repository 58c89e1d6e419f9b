/*
 * Builds a 30-day health summary from stored heart, blood pressure, oxygen, sleep and ECG records,
 * uploads it, and queries uploaded reports page by page. getData runs on AppUtils.threadPool and
 * reads each category from the model in turn. It stops at the first required category that is
 * empty and posts onEmptyData to the UI thread. When heart, blood and oxygen data all exist, the
 * filled HealthReportData goes to upload, whose success reaches the view two seconds later through
 * UploadSucceedRunnable. query and loadMore share one model call and differ only in which view
 * callback receives the page.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataRepository2;
import app.contract.HealthDataView;
import app.contract.WearDataPresenter2;
import app.repository.HealthReportRepository;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.bean.health.HealthReportResponse;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.util.Date;
import java.util.List;

public class HealthReportPresenter extends BluetoothDataPresenter implements WearDataPresenter2 {

    public HealthReportPresenter(HealthDataView view) {
        super(view);
    }

    @Override
    protected HealthDataRepository2 createModel() {
        return new HealthReportRepository(context);
    }

    @Override
    public void getData() {
        // Database reads run on the shared pool, not the calling thread, so every view callback in
        // this method is posted back with AppUtils.runOnUiThread.
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HealthReportData healthReportData = new HealthReportData();
                // start of today minus 30 days (in seconds)
                long monthAgo = DateUtils.startOfDay(DateUtils.toMillis(new Date())) - 2592000L;
                // The same monthAgo lower bound is passed to every category query, so all figures
                // cover the same window.
                List<HeartData> heartDataList = ((HealthDataRepository2) model).getHeartDataFromDao(monthAgo);
                if (null != heartDataList && heartDataList.size() > 0) {
                    // Minimum and maximum start from the first record, so the loop's Math.min and
                    // Math.max compare against real readings rather than zero.
                    HeartData heartData = heartDataList.get(0);
                    int maxHeart = heartData.getMaxHeart();
                    int minHeart = heartData.getMinHeart();
                    int avgHeart = 0;
                    for (HeartData data : heartDataList) {
                        int avg = data.getAvgHeart();
                        int min = data.getMinHeart();
                        int max = data.getMaxHeart();
                        avgHeart += avg;
                        minHeart = Math.min(minHeart, min);
                        maxHeart = Math.max(maxHeart, max);
                    }
                    // Integer division truncates: averages 70, 71 and 73 sum to 214, and 214 / 3
                    // gives 71.
                    avgHeart = avgHeart / heartDataList.size();
                    healthReportData.setMinHeart(minHeart);
                    healthReportData.setMaxHeart(maxHeart);
                    healthReportData.setAvgHeart(avgHeart);

                    // Blood data is read only once heart data exists, so with no heart records the
                    // view gets onEmptyData even if other categories hold records.
                    List<BloodData> bloodDataList = ((HealthDataRepository2) model).getBloodDataFromDao(monthAgo);
                    if (null != bloodDataList && bloodDataList.size() > 0) {
                        BloodData bloodData = bloodDataList.get(0);
                        int maxSbp = bloodData.getMaxSBP();
                        int minSbp = bloodData.getMinSBP();
                        int maxDbp = bloodData.getMaxDBP();
                        int minDbp = bloodData.getMinDBP();
                        int avgSbp = 0;
                        int avgDbp = 0;
                        for (BloodData data : bloodDataList) {
                            Logger.logInfo("hq", data.toString());
                            avgSbp += data.getAvgSBP();
                            avgDbp += data.getAvgDBP();
                            int minS = data.getMinSBP();
                            int maxS = data.getMaxSBP();
                            int minD = data.getMinDBP();
                            int maxD = data.getMaxDBP();
                            minSbp = Math.min(minSbp, minS);
                            maxSbp = Math.max(maxSbp, maxS);
                            minDbp = Math.min(minDbp, minD);
                            maxDbp = Math.max(maxDbp, maxD);
                        }
                        // The list is non-empty here, so the divisor is at least 1, and both
                        // averages truncate like the heart average.
                        avgSbp = avgSbp / bloodDataList.size();
                        avgDbp = avgDbp / bloodDataList.size();
                        healthReportData.setMaxSbp(maxSbp);
                        healthReportData.setMinSbp(minSbp);
                        healthReportData.setMaxDbp(maxDbp);
                        healthReportData.setMinDbp(minDbp);
                        healthReportData.setAvgSbp(avgSbp);
                        healthReportData.setAvgDbp(avgDbp);
                        Logger.logInfo("hq", "maxSBP = " + maxSbp + " minSBP = " + minSbp + " maxDBP = " + maxDbp + " minDBP = " + minDbp);
                        // Oxygen is the last required category: if it is empty, onEmptyData is
                        // posted and nothing is uploaded.
                        List<OxygenData> oxygenDataList = ((HealthDataRepository2) model).getOxygenDataFromDao(monthAgo);
                        if (null != oxygenDataList && oxygenDataList.size() > 0) {
                            int avgOxygen = 0;
                            for (OxygenData data : oxygenDataList) {
                                avgOxygen += data.getAvgOxygen();
                            }
                            avgOxygen = avgOxygen / oxygenDataList.size();
                            healthReportData.setAvgOxygen(avgOxygen);
                            // Sleep and ECG are optional: if either list is empty, its fields stay
                            // unset on the report and the upload still happens.
                            List<SleepData> sleepDataList = ((HealthDataRepository2) model).getSleepDataFromDao(monthAgo);
                            if (null != sleepDataList && sleepDataList.size() > 0) {
                                long totalSleepTime = 0;
                                long totalDeepSleepTime = 0;
                                long totalLightSleepTime = 0;
                                // This value is taken from index 0, so which night it describes
                                // depends on the order the model returns.
                                int lastSleepTime = 0;
                                for (int i = 0; i < sleepDataList.size(); i++) {
                                    SleepData data = sleepDataList.get(i);
                                    if (i == 0) {
                                        lastSleepTime = data.getTotalSleepDuration();
                                    }
                                    totalSleepTime += data.getTotalSleepDuration();
                                    totalDeepSleepTime += data.getDeepSleepDuration();
                                    totalLightSleepTime += data.getLightSleepDuration();
                                }
                                // Guards the divisions below; when the summed total is 0, no sleep
                                // field is set.
                                if (totalSleepTime > 0) {
                                    int avgSleepTime = (int) (totalSleepTime / sleepDataList.size());
                                    int avgDeepSleepPer = (int) (totalDeepSleepTime * 100 / totalSleepTime);
                                    // Evaluated left to right in long arithmetic. With deep 120,
                                    // light 240 and total 480, deep is 120*100/480 = 25. Light is
                                    // 240*100/480 = 50, then 50*2/3 = 33. That leaves 100 - 25 -
                                    // 33 = 42 for REM.
                                    int avgLightSleepPer = (int) (totalLightSleepTime * 100 / totalSleepTime * 2 / 3);
                                    healthReportData.setLastSleepTime(lastSleepTime);
                                    healthReportData.setAvgSleepTime(avgSleepTime);
                                    healthReportData.setAvgDeepSleepPer(avgDeepSleepPer);
                                    healthReportData.setAvgLightSleepPer(avgLightSleepPer);
                                    healthReportData.setRemSleepPer(100 - avgDeepSleepPer - avgLightSleepPer);
                                }
                            }
                            List<EcgReportData> ecgReportDataList = ((HealthDataRepository2) model).getEcgReportFromDao(monthAgo);
                            if (null != ecgReportDataList && ecgReportDataList.size() > 0) {
                                int ecg = 0;
                                for (EcgReportData data : ecgReportDataList) {
                                    ecg += data.getAvgHeart();
                                }
                                ecg = ecg / ecgReportDataList.size();
                                healthReportData.setEcg(ecg);
                            }
                            // Weight and record time are set on every uploaded report, whether or
                            // not the optional categories were present.
                            float weight = UserOperationManager.get().getWeight2();
                            healthReportData.setWeight(weight);
                            healthReportData.setRecordTime(System.currentTimeMillis());
                            // Called from the pool thread; upload's own scheduler composition
                            // moves the response handling onto the main thread.
                            upload(healthReportData);
                        } else {
                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != view) {
                                        ((HealthDataView) view).onEmptyData();
                                    }
                                }
                            });
                        }
                    } else {
                        AppUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != view) {
                                    ((HealthDataView) view).onEmptyData();
                                }
                            }
                        });
                    }
                } else {
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != view) {
                                ((HealthDataView) view).onEmptyData();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadMore(int page, int pageSize) {
        // Same model query as query; only the response handler differs.
        String token = UserOperationManager.get().getToken();
        addDisposable(((HealthDataRepository2) model).query(token, page, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleLoadMore(baseEntity),
                        throwable -> handleLoadMoreError(throwable))
        );
    }

    private void handleLoadMore(BaseEntity baseEntity) {
        if (null != baseEntity && baseEntity.isSuccess()) {
            if (null != view) {
                // Only the list is passed on; the full flag, times and total count that query
                // reports are not given to onLoadMoreSucceed.
                HealthReportResponse data = (HealthReportResponse) baseEntity.getData();
                ((HealthDataView) view).onLoadMoreSucceed(data.getList());
            }
        } else {
            if (null != view) {
                ((HealthDataView) view).onQueryFail();
            }
        }
    }

    private void handleLoadMoreError(Throwable throwable) {
        if (null != view) {
            ((HealthDataView) view).onQueryFail();
        }
    }

    @Override
    public void query(int page, int pageSize) {
        String token = UserOperationManager.get().getToken();
        addDisposable(((HealthDataRepository2) model).query(token, page, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleQuery(baseEntity),
                        throwable -> handleQueryError(throwable))
        );
    }

    private void handleQuery(BaseEntity baseEntity) {
        if (null != baseEntity && baseEntity.isSuccess()) {
            if (null != view) {
                // The list is passed together with the full flag, the maximum and current times
                // and the total count from the same response.
                HealthReportResponse data = (HealthReportResponse) baseEntity.getData();
                ((HealthDataView) view).onQuerySucceed(data.getList(),data.isFull(),data.getMaxTimes(),data.getTimes(),data.getTotalCount());
            }
        } else {
            if (null != view) {
                ((HealthDataView) view).onQueryFail();
            }
        }
    }

    private void handleQueryError(Throwable throwable) {
        if (null != view) {
            ((HealthDataView) view).onQueryFail();
        }
    }

    @Override
    public void upload(HealthReportData data) {
        String token = UserOperationManager.get().getToken();
        addDisposable(((HealthDataRepository2) model).upload(token, data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> handleUploadResponse(data, baseEntity),
                        throwable -> handleUploadError(throwable))
        );
    }

    private void handleUploadResponse(HealthReportData data, BaseEntity baseEntity) {
        if (null != baseEntity && baseEntity.isSuccess()) {
            if (null != view) {
                // Success reaches the view 2000 ms later through UploadSucceedRunnable, while a
                // failure is reported at once.
                AppUtils.getUiHandler().postDelayed(new UploadSucceedRunnable(this, data), 2000);
            }
        } else {
            if (null != view) {
                ((HealthDataView) view).onUploadFail();
            }
        }
    }

    private void handleUploadError(Throwable throwable) {
        if (null != view) {
            ((HealthDataView) view).onUploadFail();
        }
    }


}
