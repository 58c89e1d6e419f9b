/*
 * Connects a HealthDataResponseView to the shared Bluetooth presenter base and supplies an
 * ExtraRepository model from the inherited context. It declares only a constructor and the model
 * factory.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataService;
import app.contract.CallbackDataService;
import app.contract.HealthDataResponseView;

import app.repository.ExtraRepository;

public class StatusPresenter extends BluetoothDataPresenter implements CallbackDataService {

    public StatusPresenter(HealthDataResponseView view) {
        super(view);
    }

    @Override
    protected HealthDataService createModel() {
        return new ExtraRepository(context);
    }
}
