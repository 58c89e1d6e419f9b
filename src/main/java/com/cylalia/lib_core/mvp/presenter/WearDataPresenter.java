/*
 * Presenter that only binds a DataView4 to BluetoothDataPresenter and builds WatchFaceRepository
 * as its model.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataApi3;
import app.contract.CloudCallback;
import app.contract.DataView4;

import app.repository.WatchFaceRepository;

public class WearDataPresenter extends BluetoothDataPresenter implements CloudCallback {
    public WearDataPresenter(DataView4 view) {
        super(view);
    }

    @Override
    protected HealthDataApi3 createModel() {
        return new WatchFaceRepository(context);
    }

}
