/*
 * Binds a HomeView to the shared Bluetooth presenter base and supplies an ApiServiceImplV1, built
 * from the inherited context, as its model.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataApi;
import app.contract.MainDataPresenter;
import app.contract.HomeView;

import app.repository.ApiServiceImplV1;

public class SettingsPresenter extends BluetoothDataPresenter implements MainDataPresenter {
    public SettingsPresenter(HomeView view) {
        super(view);
    }

    @Override
    protected HealthDataApi createModel() {
        return new ApiServiceImplV1(context);
    }

}
