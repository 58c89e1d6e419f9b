/*
 * Presenter for a HealthView whose own code only supplies a DialRepository model through
 * createModel; all other behaviour comes from BluetoothDataPresenter.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.DataPresenter3;
import app.contract.HealthDataPresenter4;
import app.contract.HealthView;

import app.repository.DialRepository;

public class MainDevicePresenter extends BluetoothDataPresenter implements DataPresenter3 {
    public MainDevicePresenter(HealthView view) {
        super(view);
    }

    @Override
    protected HealthDataPresenter4 createModel() {
        return new DialRepository(context);
    }
}
