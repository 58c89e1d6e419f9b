/*
 * Holds a presenter and the report it uploaded, so that a delayed post on the UI handler can later
 * call onUploadSucceed with that report on the presenter's view.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataView;
import com.cylalia.lib_core.bean.health.HealthReportData;

class UploadSucceedRunnable implements Runnable {
    final HealthReportPresenter presenter;
    final HealthReportData data;

    UploadSucceedRunnable(HealthReportPresenter healthReportPresenter, HealthReportData healthReportData) {
        presenter = healthReportPresenter;
        data = healthReportData;
    }

    @Override
    public void run() {
        ((HealthDataView) presenter.view).onUploadSucceed(data);
    }
}
