/*
 * Presenter for HealthDataView13 that adds nothing to BluetoothDataPresenter except building a
 * ServiceRepository model from the context.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthCallbackService;
import app.contract.HealthDataModel3;
import app.contract.HealthDataView13;

import app.repository.ServiceRepository;

public class WatchPresenter extends BluetoothDataPresenter  implements HealthCallbackService {
    public WatchPresenter(HealthDataView13 view) {
        super(view);
    }


    @Override
    protected HealthDataModel3 createModel() {
        return new ServiceRepository(context);
    }

}
