/*
 * Binds a ServerDataView to the shared Bluetooth presenter base and supplies a DeviceRepository,
 * built from the inherited context, as its model.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataApi2;
import app.contract.WearDataPresenter;
import app.contract.ServerDataView;

import app.repository.DeviceRepository;

public class ConfigPresenter extends BluetoothDataPresenter implements WearDataPresenter {
    public ConfigPresenter(ServerDataView view) {
        super(view);
    }

    @Override
    protected HealthDataApi2 createModel() {
        return new DeviceRepository(context);
    }
}
