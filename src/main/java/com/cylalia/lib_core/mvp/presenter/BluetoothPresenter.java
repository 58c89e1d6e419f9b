/*
 * Supplies an ApiServiceImplY1, built from the inherited context, as the model; all other
 * presenter behaviour and the handling of the view passed in come from BluetoothDataPresenter.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.DataPresenter2;
import app.contract.DataResultView;
import app.contract.HealthDataModel2;

import app.repository.ApiServiceImplY1;

/**
 * Presenter backed by a ApiServiceImplY1; everything else comes from BluetoothDataPresenter.
 */
public class BluetoothPresenter extends BluetoothDataPresenter implements DataPresenter2 {
    public BluetoothPresenter(DataResultView dataSource) {
        super(dataSource);
    }

    @Override
    protected HealthDataModel2 createModel() {
        return new ApiServiceImplY1(context);
    }
}
