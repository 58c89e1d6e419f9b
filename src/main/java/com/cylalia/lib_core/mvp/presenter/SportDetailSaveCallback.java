/*
 * Receives record ids through HealthConnectSync.RecordIdsCallback. It flags each sport detail
 * dated seven or more days before today as uploaded, then saves the whole list through this$0's
 * HealthDataApi4 model. The ids themselves are never read.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.tool.HealthConnectSync;

import app.contract.HealthDataApi4;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;

class SportDetailSaveCallback implements HealthConnectSync.RecordIdsCallback {
    final HealthDataPresenter this$0;
    final List<SportDetailData> val$sportDetails;

    SportDetailSaveCallback(HealthDataPresenter healthDataPresenter, List<SportDetailData> list) {
        this.this$0 = healthDataPresenter;
        this.val$sportDetails = list;
    }

    @Override
    public void onResult(List ids) {
        final LocalDate nowDate = LocalDate.now();
        // records at least a week old are marked as already uploaded
        for (SportDetailData sportDetailData : this.val$sportDetails) {
            // getSportTimes is read as epoch seconds and converted to a date in the device's time
            // zone. A workout on the 1st, with today the 8th, gives 7 days and is flagged.
            LocalDate sportDate = Instant.ofEpochSecond(sportDetailData.getSportTimes()).atZone(ZoneId.systemDefault()).toLocalDate();
            if (ChronoUnit.DAYS.between(sportDate, nowDate) >= 7) {
                sportDetailData.setUpLoadHealthConnect(true);
            }
        }
        ((HealthDataApi4) this.this$0.model).saveSportDetailToDao(this.val$sportDetails);
    }
}
