/*
 * Presenter whose only additions to BluetoothDataPresenter are taking a WearDataView2 and building
 * ApiServiceImplX1 as its model.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataPresenter2;
import app.contract.WearDataView2;
import app.contract.HealthDataRepository;

import app.repository.ApiServiceImplX1;

public class ServicePresenter extends BluetoothDataPresenter implements HealthDataPresenter2 {
    public ServicePresenter(WearDataView2 view) {
        super(view);
    }

    @Override
    protected HealthDataRepository createModel() {
        return new ApiServiceImplX1(context);
    }

}
